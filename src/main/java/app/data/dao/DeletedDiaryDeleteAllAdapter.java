/*
 * Shared statement that empties deleted_diary with no arguments; callers acquire it, execute it,
 * then release it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletedDiaryDeleteAllAdapter extends SharedSQLiteStatement {
  public DeletedDiaryDeleteAllAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "delete from deleted_diary";
  }
}
