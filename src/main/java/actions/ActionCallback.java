/*
 * Declares a single callback contract that callers run purely for its side effect.
 */
package actions;

/**
 * An action run once, with no argument and no result.
 */
public interface ActionCallback {
    void run();
}
