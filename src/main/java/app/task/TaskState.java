/*
 * Plain mutable fields with no methods or synchronization; the buffer stays null until some code
 * assigns it.
 */
package app.task;

/**
 * State CameraCaptureTask's id-0 branch resets: the running flag and the buffer of flags that is
 * cleared and then marked ready.
 */
public final class TaskState {
    public boolean running;
    public FlagBuffer buffer;

    public static final class FlagBuffer {
        public boolean[] flags;
        public boolean ready;
    }
}
