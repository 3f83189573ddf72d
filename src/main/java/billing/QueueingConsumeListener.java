/*
 * Passes a consume result into the one-slot queue that PurchaseVerifyTask blocks on; the purchase
 * token argument is ignored because each call has its own queue.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingConsumeListener implements ConsumeResponseListener {
    public final ArrayBlockingQueue queue;

    public QueueingConsumeListener(ArrayBlockingQueue arrayBlockingQueue) {
        queue = arrayBlockingQueue;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        queue.add(billingResult);
    }
}
