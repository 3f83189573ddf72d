/*
 * Tests three Reactive Streams subscriptions from the app against a recording Upstream and
 * RxJava's TestSubscriber. SubscriptionArbiter must carry demand that was not yet met over to the
 * next upstream, and must cancel any upstream that arrives after it was cancelled.
 * ScalarSubscription and SingleValueSubscription must emit at most one value, only when there is
 * demand for it, and must support queue fusion through requestFusion, poll and isEmpty.
 */
package reactive;

import static org.junit.Assert.*;

import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.reactivestreams.Subscription;

import app.reactive.*;

public class ReactivePiecesTest {

    /**
     * Adds up every request and remembers a cancel, so the test can see exactly what the arbiter
     * passed on.
     */
    static final class Upstream implements Subscription {
        long requested;
        boolean cancelled;
        @Override public void request(long n) { requested += n; }
        @Override public void cancel() { cancelled = true; }
    }

    @Test
    public void arbiterKeepsTheOutstandingRequestAcrossASwap() {
        SubscriptionArbiter arbiter = new SubscriptionArbiter();
        // Demand that arrives before any upstream exists is held until one is set.
        arbiter.request(5);
        Upstream first = new Upstream(), second = new Upstream(), late = new Upstream();
        arbiter.setSubscription(first);
        assertEquals(5, first.requested);
        arbiter.produced(2);
        // 5 requested minus 2 produced leaves 3, and that is all the new upstream is asked for;
        // the old upstream is swapped out but not cancelled.
        arbiter.setSubscription(second);
        assertEquals(3, second.requested);
        assertFalse(first.cancelled);
        // New demand goes only to the current upstream: 3 + 4 = 7 for the second, while the first
        // stays at 5.
        arbiter.request(4);
        assertEquals(7, second.requested);
        assertEquals(5, first.requested);
        arbiter.cancel();
        assertTrue(second.cancelled);
        // Once cancelled, the arbiter cancels any upstream that is set later.
        arbiter.setSubscription(late);
        assertTrue(late.cancelled);
    }

    @Test
    public void scalarSubscriptionEmitsItsValueOnceOnRequestOrPoll() {
        // Starts with zero demand, so nothing can be emitted until request is called.
        TestSubscriber<Integer> subscriber = new TestSubscriber<>(0L);
        ScalarSubscription<Integer> subscription = new ScalarSubscription<>(subscriber, 7);
        subscriber.onSubscribe(subscription);
        subscriber.assertEmpty();
        subscriber.request(1);
        // A second request adds nothing: the value is sent once, followed by completion.
        subscriber.request(1);
        subscriber.assertResult(7);

        ScalarSubscription<Integer> fused = new ScalarSubscription<>(new TestSubscriber<>(0L), 8);
        // Only synchronous fusion is offered; asking for ASYNC alone gets NONE.
        assertEquals(QueueFuseable.SYNC, fused.requestFusion(QueueFuseable.ANY));
        assertEquals(QueueFuseable.NONE, fused.requestFusion(QueueFuseable.ASYNC));
        assertFalse(fused.isEmpty());
        // In fused mode the value is polled once, and after that the queue is empty.
        assertEquals(Integer.valueOf(8), fused.poll());
        assertNull(fused.poll());
        assertTrue(fused.isEmpty());
    }

    @Test
    public void singleValueSubscriptionDeliversOnceBothRequestAndValueArrive() {
        TestSubscriber<Integer> valueFirst = new TestSubscriber<>(0L);
        SingleValueSubscription<Integer> subscription = new SingleValueSubscription<>(valueFirst);
        valueFirst.onSubscribe(subscription);
        // The value is held until demand arrives.
        subscription.emit(1);
        valueFirst.assertEmpty();
        valueFirst.request(1);
        valueFirst.assertResult(1);

        TestSubscriber<Integer> requestFirst = new TestSubscriber<>(1L);
        subscription = new SingleValueSubscription<>(requestFirst);
        requestFirst.onSubscribe(subscription);
        requestFirst.assertEmpty();
        subscription.emit(2);
        // Only the first emitted value is delivered, followed by completion; later values are
        // dropped.
        subscription.emit(3);
        requestFirst.assertResult(2);

        TestSubscriber<Integer> cancelling = new TestSubscriber<>(0L);
        subscription = new SingleValueSubscription<>(cancelling);
        cancelling.onSubscribe(subscription);
        subscription.emit(4);
        // Cancelling before any request drops the held value, so a later request delivers nothing.
        subscription.cancel();
        subscription.request(1);
        cancelling.assertEmpty();

        SingleValueSubscription<Integer> fused = new SingleValueSubscription<>(new TestSubscriber<>(0L));
        // This subscription offers ASYNC fusion, and its queue stays empty until emit supplies the
        // value.
        assertEquals(QueueFuseable.ASYNC, fused.requestFusion(QueueFuseable.ANY));
        assertTrue(fused.isEmpty());
        fused.emit(5);
        assertEquals(Integer.valueOf(5), fused.poll());
        assertNull(fused.poll());
    }
}
