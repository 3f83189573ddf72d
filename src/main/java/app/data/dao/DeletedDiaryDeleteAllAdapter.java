package app.data.dao;

import app.task.c0_2;
import app.task.g0_2;

public final class DeletedDiaryDeleteAllAdapter extends g0_2 {
  public DeletedDiaryDeleteAllAdapter(c0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Removes every row; the statement takes no arguments.
    return "delete from deleted_diary";
  }
}
