/*
 * Shared statement that removes every items row whose created_at equals the single bound value,
 * possibly several rows.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemDeleteByCreatedAtAdapter extends SharedSQLiteStatement {
  public ItemDeleteByCreatedAtAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from items where created_at=?";
  }
}
