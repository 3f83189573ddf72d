package app.data.dao;

import app.task.c0_2;
import app.task.l_2;

import o1.f_2;

import app.vault.DeletedRecord;

public final class DeletedDiaryInsertAdapter extends l_2 {
  public DeletedDiaryInsertAdapter(c0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // A row with an existing id is replaced, and an id of 0 is written as NULL.
    return "INSERT OR REPLACE INTO `deleted_diary` (`id`,`typeCreatedTime`) VALUES (nullif(?, 0),?)";
  }

  @Override
  public void e(f_2 statement, Object object) {
    DeletedRecord value = (DeletedRecord) object;
    statement.F(1, value.getId());
    statement.F(2, value.getTypeCreatedTime());
  }
}
