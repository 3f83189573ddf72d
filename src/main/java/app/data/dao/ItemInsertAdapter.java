package app.data.dao;

import com.dalrovio.helper.GsonManager;

import app.task.c0_2;
import app.task.l_2;

import o1.f_2;

import app.vault.VaultItem;

public final class ItemInsertAdapter extends l_2 {
  public ItemInsertAdapter(c0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // A row with the same id is replaced; an id of 0 is written as NULL.
    return "INSERT OR REPLACE INTO `items` (`id`,`title`,`favourite`,`description`,`type`,`card_type`,`status`,`contents`,`image_path`,`package_name`,`created_at`,`update_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void e(f_2 statement, Object object) {
    VaultItem value = (VaultItem) object;
    statement.F(1, value.getId());
    if (value.getTitle() == null) {
      statement.f0(2);
    } else {
      statement.o(2, value.getTitle());
    }
    final int _tmp;
    // Stored as 1 or 0; readItem treats any nonzero value as true.
    _tmp = value.isFavourite() ? 1 : 0;
    statement.F(3, _tmp);
    if (value.getDescription() == null) {
      statement.f0(4);
    } else {
      statement.o(4, value.getDescription());
    }
    if (value.getItemType().name() == null) {
      statement.f0(5);
    } else {
      // Stored by name and read back with ItemType.valueOf.
      statement.o(5, value.getItemType().name());
    }
    // Ordinals are stored here and in column 7, so CardType and ItemStatus constant order must
    // stay fixed for existing rows.
    statement.F(6, value.getCardType().ordinal());
    statement.F(7, value.getStatus().ordinal());
    final String _tmp_1;
    // contents is stored as JSON text, which readItem parses back.
    _tmp_1 = GsonManager.toJson(value.getContents());
    if (_tmp_1 == null) {
      statement.f0(8);
    } else {
      statement.o(8, _tmp_1);
    }
    if (value.getImagePath() == null) {
      statement.f0(9);
    } else {
      statement.o(9, value.getImagePath());
    }
    if (value.getPackageName() == null) {
      statement.f0(10);
    } else {
      statement.o(10, value.getPackageName());
    }
    statement.F(11, value.getCreatedAt());
    statement.F(12, value.getUpdateAt());
  }
}
