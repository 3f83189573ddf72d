package app.task.base;

/**
 * Marks the holder a task's id-0 branch takes (CursorHolder).
 */
public interface Item {
}
