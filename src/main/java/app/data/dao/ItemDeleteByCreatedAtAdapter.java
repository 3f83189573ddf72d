package app.data.dao;

import app.task.c0_2;
import app.task.g0_2;

public final class ItemDeleteByCreatedAtAdapter extends g0_2 {
  public ItemDeleteByCreatedAtAdapter(c0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Removes every row sharing that created_at value, possibly several.
    return "delete from items where created_at=?";
  }
}
