/*
 * Maps a vault item onto the twelve columns of an items row for INSERT OR REPLACE, in column
 * order. The item type is stored by its name(), card type and status by ordinal, and contents as
 * JSON text through GsonManager. Absent strings bind SQL NULL, and an id of 0 becomes NULL through
 * nullif.
 */
package app.data.dao;

import com.dalrovio.helper.GsonManager;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.vault.VaultItem;

public final class ItemInsertAdapter extends EntityInsertionAdapter {
  public ItemInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `items` (`id`,`title`,`favourite`,`description`,`type`,`card_type`,`status`,`contents`,`image_path`,`package_name`,`created_at`,`update_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    VaultItem value = (VaultItem) object;
    statement.bindLong(1, value.getId());
    if (value.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getTitle());
    }
    final int _tmp;
    // Stored as 1 or 0; readItem reads any nonzero value back as true.
    _tmp = value.isFavourite() ? 1 : 0;
    statement.bindLong(3, _tmp);
    if (value.getDescription() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getDescription());
    }
    if (value.getItemType().name() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getItemType().name());
    }
    // Ordinals tie stored rows to enum declaration order, and readItem indexes values() with them,
    // so reordering constants changes what existing rows mean.
    statement.bindLong(6, value.getCardType().ordinal());
    statement.bindLong(7, value.getStatus().ordinal());
    final String _tmp_1;
    _tmp_1 = GsonManager.toJson(value.getContents());
    if (_tmp_1 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_1);
    }
    if (value.getImagePath() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getImagePath());
    }
    if (value.getPackageName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getPackageName());
    }
    statement.bindLong(11, value.getCreatedAt());
    statement.bindLong(12, value.getUpdateAt());
  }
}
