/*
 * Hands an acknowledge result to the worker thread waiting on the queue; PurchaseVerifyTask
 * creates one per call, with a one-slot queue meant for exactly this result.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final ArrayBlockingQueue queue;

    public QueueingAcknowledgeListener(ArrayBlockingQueue arrayBlockingQueue) {
        queue = arrayBlockingQueue;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        queue.add(billingResult);
    }
}
