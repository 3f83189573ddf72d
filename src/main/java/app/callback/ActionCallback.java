/*
 * Defines invoke as the single entry point these callers use.
 */
package app.callback;

/**
 * A callback with no arguments, run by the tasks' id-0 branches.
 */
public interface ActionCallback {
    void invoke();
}
