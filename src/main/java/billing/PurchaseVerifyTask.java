/*
 * Checks each purchase in a batch, settles it with the billing client and reports the SKUs that
 * succeed back on the main handler. run walks the list on a worker thread. For each purchase it
 * skips the item if purchaseState is 4 and checks the signature against
 * BillingManager.publicBase64Key. It then consumes or acknowledges the purchase, blocking on a
 * one-slot queue until the matching Queueing listener hands back the BillingResult. The SKUs of
 * purchases that pass every step are gathered and given to BillingManager's purchase or restore
 * listener, as newPurchases selects.
 */
package billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONObject;

public final class PurchaseVerifyTask implements Runnable {
    /**
     * Expected to hold Purchase objects; run casts it to List<Purchase> and walks it in order.
     */
    public final List purchases;
    /**
     * True sends the result to the one-shot purchase listener; false sends it to the restore
     * listener.
     */
    public final boolean newPurchases;

    @Override
    public final void run() {
        try {
            // LinkedHashSet keeps SKUs in the order their purchases were settled and holds a SKU
            // once even if several purchases carry it.
            Set purchasedSkus = new LinkedHashSet();
            for (Purchase purchase : (List<Purchase>) purchases) {
                JSONObject json = new JSONObject(purchase.getOriginalJson());
                // Only purchased (not pending) items are handled
                if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) != 1) {
                    continue;
                }
                String publicKey = BillingManager.publicBase64Key;
                boolean verified;
                // With no key configured, signature checking is skipped and every purchase counts
                // as verified.
                if (publicKey == null) {
                    verified = true;
                } else {
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    // Any empty piece fails verification before the key is parsed, so Security is
                    // only called with all three present.
                    if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                        verified = false;
                    } else {
                        try {
                            verified = Security.verify(Security.generatePublicKey(publicKey), originalJson, signature);
                        } catch (IOException e) {
                            Log.e("IABUtil/Security", new StringBuilder("Error generating PublicKey from encoded key: ").append(e.getMessage()).toString());
                            verified = false;
                        }
                    }
                }
                if (!verified) {
                    BillingManager.INSTANCE.logMessage("Invalid signature on purchase. Check to make sure your public key is correct.");
                    // Unverified purchases are neither consumed, acknowledged nor reported.
                    continue;
                }
                BillingManager billingManager = BillingManager.INSTANCE;
                // Consumable when any of its SKUs is in consumableSkus.
                boolean consumable = false;
                ArrayList<String> skus = purchase.getSkus();
                if (!skus.isEmpty()) {
                    Iterator<String> it = skus.iterator();
                    while (it.hasNext()) {
                        if (BillingManager.consumableSkus.contains(it.next())) {
                            consumable = true;
                            break;
                        }
                    }
                }
                // Set when any SKU is a subscription or non-consumable; such a purchase is never
                // consumed, even if another of its SKUs is consumable.
                boolean subscriptionOrOther = false;
                ArrayList<String> otherSkuList = purchase.getSkus();
                if (!otherSkuList.isEmpty()) {
                    Iterator<String> it = otherSkuList.iterator();
                    while (it.hasNext()) {
                        String sku = it.next();
                        if (BillingManager.subscriptionSkus.contains(sku) || BillingManager.nonConsumableSkus.contains(sku)) {
                            subscriptionOrOther = true;
                            break;
                        }
                    }
                }
                // Only purely consumable purchases are consumed; all others are acknowledged, and
                // one already acknowledged goes straight to being reported.
                if (consumable && !subscriptionOrOther) {
                    BillingManager billingManager3 = BillingManager.INSTANCE;
                    // Capacity one: the listener adds the single result, and take() blocks this
                    // worker thread until the asynchronous consume call answers.
                    ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(1);
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    BillingClient billingClient = BillingManager.billingClient;
                    if (billingClient != null) {
                        QueueingConsumeListener queueingConsumeListener = new QueueingConsumeListener(arrayBlockingQueue);
                        billingClient.consumeAsync(consumeParams, queueingConsumeListener);
                    }
                    Object taken = arrayBlockingQueue.take();
                    // Any response code other than 0 (OK) leaves this purchase's SKUs out of the
                    // report.
                    if (((BillingResult) taken).getResponseCode() != 0) {
                        continue;
                    }
                } else if (!purchase.isAcknowledged()) {
                    BillingManager billingManager4 = BillingManager.INSTANCE;
                    ArrayBlockingQueue arrayBlockingQueue2 = new ArrayBlockingQueue(1);
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    BillingClient billingClient = BillingManager.billingClient;
                    if (billingClient != null) {
                        QueueingAcknowledgeListener queueingAcknowledgeListener = new QueueingAcknowledgeListener(arrayBlockingQueue2);
                        billingClient.acknowledgePurchase(acknowledgeParams, queueingAcknowledgeListener);
                    }
                    // Waits for QueueingAcknowledgeListener to deliver the acknowledge result, in
                    // the same way as consumption above.
                    Object taken = arrayBlockingQueue2.take();
                    if (((BillingResult) taken).getResponseCode() != 0) {
                        continue;
                    }
                }
                purchasedSkus.addAll(purchase.getSkus());
            }
            // Listeners run on the main handler only after every purchase is settled, and they
            // receive one combined set.
            BillingManager.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (PurchaseVerifyTask.this.newPurchases) {
                        BillingManager billingManager = BillingManager.INSTANCE;
                        BillingManager.PurchaseListener purchaseListener = BillingManager.purchaseListener;
                        if (purchaseListener != null) {
                            purchaseListener.onPurchased(purchasedSkus);
                        }
                        // Cleared after one delivery, so a later batch of new purchases reaches no
                        // listener unless one is set again.
                        BillingManager.purchaseListener = null;
                    } else {
                        BillingManager billingManager2 = BillingManager.INSTANCE;
                        // The restore listener is left in place and receives every restore batch.
                        BillingManager.PurchaseRestoreListener purchaseRestoreListener = BillingManager.restoreListener;
                        if (purchaseRestoreListener != null) {
                            purchaseRestoreListener.onPurchaseRestored(purchasedSkus);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            // A JSONException from malformed original JSON, a missing purchase token or an
            // interrupted take() ends the whole batch here, so no listener is called for it.
            throw sneakyThrow(throwable);
        }
    }

    public PurchaseVerifyTask(List list, boolean z) {
        this.purchases = list;
        this.newPurchases = z;
    }

    // Rethrows checked exceptions (such as InterruptedException from take()) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
