package app.data.dao;

import app.task.c0_2;
import app.task.k_2;

import app.vault.VaultItem;

public final class ItemDeleteAdapter extends k_2<VaultItem> {
  public ItemDeleteAdapter(c0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Matches on id alone; deleteItems binds only each item's id.
    return "DELETE FROM `items` WHERE `id` = ?";
  }
}
