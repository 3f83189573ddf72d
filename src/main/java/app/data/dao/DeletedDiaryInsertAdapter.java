/*
 * Writes a record as two longs, id then typeCreatedTime, into deleted_diary. INSERT OR REPLACE
 * overwrites a conflicting row, and nullif binds NULL instead of an id of 0.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.vault.DeletedRecord;

public final class DeletedDiaryInsertAdapter extends EntityInsertionAdapter {
  public DeletedDiaryInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `deleted_diary` (`id`,`typeCreatedTime`) VALUES (nullif(?, 0),?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    DeletedRecord value = (DeletedRecord) object;
    statement.bindLong(1, value.getId());
    statement.bindLong(2, value.getTypeCreatedTime());
  }
}
