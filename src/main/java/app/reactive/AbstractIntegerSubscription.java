/*
 * Base for fusable subscriptions that keep their state in the AtomicInteger they extend. Both
 * offer overloads are final and throw, so subclasses supply only the reading side of the queue.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractIntegerSubscription<T> extends AtomicInteger implements io.reactivex.internal.fuseable.QueueSubscription<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
