/*
 * Deletes one items row per bound entity, matching on id alone; the item's other fields are
 * ignored, and an id with no row deletes nothing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vault.VaultItem;

public final class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter<VaultItem> {
  public ItemDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `items` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, VaultItem value) {
    statement.bindLong(1, value.getId());
  }
}
