/*
 * Base for fusable subscriptions that keep their state in the AtomicLong they extend. Both offer
 * overloads are final and always throw.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractLongSubscription<T> extends AtomicLong implements io.reactivex.internal.fuseable.QueueSubscription<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
