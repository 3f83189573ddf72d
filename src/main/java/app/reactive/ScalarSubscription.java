/*
 * Delivers one fixed value to one Subscriber, either on the first valid request or through
 * synchronous fusion via poll. The inherited int holds the state: 0 before delivery, 1 once
 * delivered or cleared, and 2 after cancel. The value goes out only from state 0.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

public final class ScalarSubscription<T> extends AtomicInteger implements io.reactivex.internal.fuseable.QueueSubscription<T> {
    public final  Subscriber<? super T> downstream;
    public final T value;
    public ScalarSubscription(Subscriber<? super T> downstream, T t) {
        this.downstream = downstream;
        this.value = t;
    }

    public final void request(long n) {
        // The compare-and-set lets only the first valid request emit; a cancel before it leaves
        // state 2, so nothing is sent.
        if (!SubscriptionHelper.validate(n) || !compareAndSet(0, 1)) {
            return;
        }
        Subscriber<? super T> subscriber = this.downstream;
        subscriber.onNext(this.value);
        // A cancel during onNext suppresses onComplete.
        if (get() != 2) {
            subscriber.onComplete();
        }
    }
    public final void cancel() {
        lazySet(2);
    }

    // only the synchronous fusion mode (1) is supported
    public final int requestFusion(int mode) {
        // For example, ANY (3) & SYNC gives 1, which grants sync fusion, while ASYNC (2) gives 0,
        // which refuses fusion.
        return mode & SYNC;
    }

    public final boolean isEmpty() {
        return get() != 0;
    }

      public final T poll() {
        if (get() == 0) {
            lazySet(1);
            return this.value;
        }
        return null;
    }

    public final void clear() {
        lazySet(1);
    }
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
