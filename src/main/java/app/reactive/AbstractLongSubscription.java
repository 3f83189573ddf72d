package app.reactive;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Subscriptions that keep their state in the inherited long. offer always throws.
 */
public abstract class AbstractLongSubscription<T> extends AtomicLong implements y6.f_2<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
