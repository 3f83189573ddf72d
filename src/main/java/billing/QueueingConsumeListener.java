package billing;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingConsumeListener implements q2.e_2 {
    public final ArrayBlockingQueue queue;

    public QueueingConsumeListener(ArrayBlockingQueue arrayBlockingQueue) {
        queue = arrayBlockingQueue;
    }

    @Override
    public final void a(BillingResult billingResult, String purchaseToken) {
        queue.add(billingResult);
    }
}
