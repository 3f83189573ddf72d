/*
 * Pairs a single value, produced at any time, with a request that can also arrive at any time, and
 * sends onNext then onComplete once both exist. The inherited int holds a state constant. request
 * and emit move between 0, 1, 2 and 3 by compare-and-set, so whichever comes second does the
 * emission. cancel jumps to 4, and async fusion uses 8, 16 and 32, with the consumer taking the
 * value through poll.
 */
package app.reactive;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

public class SingleValueSubscription<T> extends AbstractIntegerSubscription<T> {
    public final Subscriber<? super T> downstream;

    private static final int HAS_REQUEST_NO_VALUE = 2;

    private static final int HAS_CANCELED = 4;

    private static final int HAS_REQUEST_HAS_VALUE = 3;

    private static final int HAS_VALUE = 1;

    private static final int NO_REQUEST_NO_VALUE = 0;

    public T value;

    private static final int FUSED_EMPTY = 8;

    private static final int FUSED_CONSUMED = 32;

    private static final int FUSED_READY = 16;


    public SingleValueSubscription(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            for (; ; ) {
                int s = get();
                // Any bit other than the lowest means the state is neither 0 nor 1: already
                // requested, done, cancelled or fused, so the request does nothing. For example, 2
                // & -2 is 2.
                if ((s & -2) != 0) {
                    break;
                }
                if (s == HAS_VALUE) {
                    // The value came first and is waiting; winning this swap makes this call the
                    // one that delivers it, and the field is cleared before onNext.
                    if (compareAndSet(HAS_VALUE, HAS_REQUEST_HAS_VALUE)) {
                        T v = value;
                        if (v != null) {
                            value = null;
                            Subscriber<? super T> a = downstream;
                            a.onNext(v);

                            if (get() != HAS_CANCELED) {
                                a.onComplete();
                            }
                        }
                    }
                    break;
                }
                // A failed swap means emit has just stored a value, so the loop re-reads the
                // state.
                if (compareAndSet(NO_REQUEST_NO_VALUE, HAS_REQUEST_NO_VALUE)) {
                    break;
                }
            }
        }
    }
    public void cancel() {
        set(HAS_CANCELED);
        value = null;
    }


    public final boolean isEmpty() {
        return get() != FUSED_READY;
    }

    @Override
    public final T poll() {
        if (get() == FUSED_READY) {
            lazySet(FUSED_CONSUMED);
            T v = value;
            value = null;
            return v;
        }
        return null;
    }

    public final void clear() {
        lazySet(FUSED_CONSUMED);
        value = null;
    }

    // only the asynchronous fusion mode (2) is supported
    public final int requestFusion(int requestedMode) {
        if ((requestedMode & ASYNC) != 0) {
            // Fusion restarts the state at 8, which sends emit down its fused branch.
            lazySet(FUSED_EMPTY);
            return ASYNC;
        }
        return NONE;
    }
    public final void emit(T v) {
        int s = get();
        while (true) {
            if (s == FUSED_EMPTY) {
                value = v;
                lazySet(FUSED_READY);
                Subscriber<? super T> a = downstream;
                a.onNext(v);

                if (get() != HAS_CANCELED) {
                    a.onComplete();
                }
                return;
            }

            // Any state other than 0 or 2 ignores the value. For example, a second emit sees 1 &
            // ~2 = 1, and an emit after cancel sees 4.
            if ((s & ~HAS_REQUEST_NO_VALUE) != 0) {
                return;
            }
            if (s == HAS_REQUEST_NO_VALUE) {
                lazySet(HAS_REQUEST_HAS_VALUE);
                Subscriber<? super T> a = downstream;
                a.onNext(v);
                if (get() != HAS_CANCELED) {
                    a.onComplete();
                }
                return;
            }

            // The value is stored before the swap so that a request seeing state 1 finds it; if
            // the swap loses, a request or cancel got in first and the loop checks again.
            value = v;
            if (compareAndSet(NO_REQUEST_NO_VALUE, HAS_VALUE)) {
                return;
            }
            s = get();
            if (s == HAS_CANCELED) {
                value = null;
                return;
            }
        }
    }
}
