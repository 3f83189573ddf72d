package billing;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingAcknowledgeListener implements q2.b_2 {
    public final ArrayBlockingQueue queue;

    public QueueingAcknowledgeListener(ArrayBlockingQueue arrayBlockingQueue) {
        queue = arrayBlockingQueue;
    }

    @Override
    public final void a(BillingResult billingResult) {
        queue.add(billingResult);
    }
}
