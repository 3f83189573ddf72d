package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class PoolFactory {
    /**
     * Shared by every pool. reset ignores its argument, so one instance serves all element types.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Returns a pool with the given maximum size that allocates new instances using
     * the given factory.
     *
     * @param size    The maximum size of the pool.
     * @param factory The factory to use to allocate new instances.
     * @param <T>     The type of the instances in the pool.
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        // Returned instances are never reset. size is handed unchanged to the wrapped pool.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(size), factory, PoolFactory.<T>getNoOpResetter());
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast holds because reset never reads or touches its argument.
        return (Resetter<T>) noOpResetter;
    }

    /**
     * Interface for creating new objects for a pool.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Interface called when objects are returned to a pool.
     *
     * @param <T> The type of the object being reset.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * An interface to allow classes to declare state needed to work with pools.
     */
    public interface Poolable {
        PoolState getPoolState();
    }

    /**
     * Wraps another pool. The factory fills in when the wrapped pool has nothing, and the resetter
     * runs on each instance handed back.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
                    Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the wrapped pool means nothing to reuse, so a fresh instance is created.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }

            // Instances handed out are no longer marked as pooled
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).pooled = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // A Poolable must return a PoolState.DefaultPoolState, else this cast and the one in
            // acquire() throw ClassCastException.
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).pooled = true;
            }
            // The pooled flag is set before reset runs. The wrapped pool's answer is returned as
            // is.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
