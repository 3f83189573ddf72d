/*
 * Sits in front of an upstream Subscription that can be swapped and keeps the outstanding request
 * count across swaps. The inherited int serializes access. The caller that moves it from 0 to 1
 * owns upstream and requested and applies its change directly. Callers that find it busy record
 * their change in requestedAmount, emittedRequests or pending and bump the counter, and the owner
 * replays those changes in drainLoop. Requests reach a subscription only after the serialized
 * work, never inside it.
 */
package app.reactive;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {
    /**
     * Holds requests made while another caller held the counter, until drainLoop folds them in.
     */
    public final AtomicLong requestedAmount;
    /**
     * Holds the newest subscription set while the counter was busy.
     */
    public final AtomicReference<Subscription> pending;


    public Subscription upstream;
    public long requested;
    public volatile boolean cancelled;
    public final boolean cancelOthers;
    /**
     * Holds the items reported by produced while the counter was busy; drainLoop subtracts them.
     */
    public final AtomicLong emittedRequests;
    public boolean infinite;

    public SubscriptionArbiter() {
        this.cancelOthers = false;
        this.pending = new AtomicReference<Subscription>();
        this.requestedAmount = new AtomicLong();
        this.emittedRequests = new AtomicLong();
    }


    @Override
    public final void request(long n) {
        if (!SubscriptionHelper.validate(n) || infinite) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = requested;
            if (r != Long.MAX_VALUE) {
                // Adds with a cap: 8 plus 5 is 13, but Long.MAX_VALUE - 1 plus 5 stays
                // Long.MAX_VALUE and switches on infinite mode, after which request and produced
                // return at once.
                long u =  BackpressureHelper.addCap(r, n);
                requested = u;
                if (u == Long.MAX_VALUE) {
                    infinite = true;
                }
            }
            Subscription a = upstream;
            // Releases the counter. A non-zero result means others queued work meanwhile, and
            // drainLoop applies it before this call's own request to the upstream read above.
            if (decrementAndGet() != 0) {
                drainLoop();
            }

            if (a != null) {
                a.request(n);
            }
            return;
        }
        BackpressureHelper.add(requestedAmount, n);

        drain();
    }


    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;

            drain();
        }
    }

    public final void setSubscription(Subscription s) {
        if (cancelled) {
            s.cancel();
            return;
        }

        Objects.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            Subscription a = upstream;

            if (a != null) {
                if (cancelOthers) {
                    a.cancel();
                }
            }

            upstream = s;

            long r = requested;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            // The new subscription is asked for the whole outstanding amount; for example, 7 still
            // requested gives request(7).
            if (r != 0L) {
                s.request(r);
            }

            return;
        }

        // Only the latest pending subscription survives; an earlier one is dropped, and it is
        // cancelled only when cancelOthers is set.
        Subscription a = pending.getAndSet(s);

        if (a != null && cancelOthers) {
            a.cancel();
        }
        drain();
    }


    public final void produced(long n) {
        if (infinite) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = requested;

            if (r != Long.MAX_VALUE) {
                // Delivered items use up the request. For example, 3 requested and 5 produced
                // gives -2, which is reported as an excess and clamped to 0.
                long u1= r - n;
                if (u1 < 0L) {
                    SubscriptionHelper.reportMoreProduced(u1);
                    u1 = 0;
                }
                requested = u1;
            }

            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();

            return;
        }
        BackpressureHelper.add(emittedRequests, n);
        drain();
    }


    final void drain() {
        // Only the caller that finds 0 runs the loop; the others just raise the count so the
        // running loop makes another pass.
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }


    final void drainLoop() {
        int missed = 1;

        long requestAmount = 0L;
        Subscription requestTarget = null;

        for (; ; ) {

            Subscription pa = pending.get();
            if (pa != null) {
                pa = pending.getAndSet(null);
            }

            long ra =  requestedAmount.get();
            if (ra != 0L) {
                ra = requestedAmount.getAndSet(0L);
            }

            long pr =  emittedRequests.get();
            if (pr != 0L) {
                pr = emittedRequests.getAndSet(0L);
            }

            Subscription a = upstream;

            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    upstream = null;
                }

                if (pa != null) {
                    pa.cancel();
                }
            } else {

                long r = requested;
                if (r != Long.MAX_VALUE) {
                    long u =  BackpressureHelper.addCap(r, ra);
                    if (u != Long.MAX_VALUE) {
                        // Produced items are subtracted only while the total is below the cap, so
                        // 10 + 4 - 6 = 8, and a capped total stays unbounded.
                        u -= pr;
                        if (u < 0L) {
                            SubscriptionHelper.reportMoreProduced(u);
                            u = 0;
                        }
                        r = u;
                    } else {
                        r = u;
                    }
                    requested = r;
                }

                // A new pending subscription is asked for the full outstanding r, while an
                // unchanged upstream is asked only for the newly added ra.
                if (pa != null) {
                    if (a != null && cancelOthers) {
                        a.cancel();
                    }

                    upstream = pa;

                    if (r != 0L) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, r);
                        requestTarget = pa;
                    }
                } else {
                    if (a != null && ra != 0L) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, ra);
                        requestTarget = a;
                    }
                }
            }

            // Subtracting the passes already handled lets the loop exit only when no caller bumped
            // the counter during this pass.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        // Requests gathered across all passes go out once, after the counter has been released.
        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }
}
