/*
 * Abstract base with no members. DefaultPoolState keeps its flag volatile, so a change made on one
 * thread is seen by readers on others.
 */
package app.pool;

/**
 * What a pooled object keeps to tell whether it currently sits in its pool.
 */
public abstract class PoolState {

    /**
     * The plain state: one flag, set by the pool on release and cleared on acquire.
     */
    public static final class DefaultPoolState extends PoolState {
        public volatile boolean pooled;
    }
}
