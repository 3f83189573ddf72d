package app.task.base;

/**
 * Marks the holder a task's id-0 branch takes (ListItemHolder).
 */
public interface ListItem {
}
