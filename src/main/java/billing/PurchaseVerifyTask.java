package billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONObject;

import q2.r;
import q2.t_2;
import q2.u_2;
import q2.y_2;

public final class PurchaseVerifyTask implements Runnable {
    public final List purchases;
    public final boolean newPurchases;

    @Override
    public final void run() {
        try {
            Set purchasedSkus = new LinkedHashSet();
            for (Purchase purchase : (List<Purchase>) purchases) {
                JSONObject json = purchase.c;
                // Only purchased (not pending) items are handled
                if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) != 1) {
                    continue;
                }
                String publicKey = BillingManager.publicKey;
                boolean verified;
                if (publicKey == null) {
                    verified = true;
                } else {
                    String originalJson = purchase.a;
                    String signature = purchase.b;
                    if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                        verified = false;
                    } else {
                        try {
                            verified = d1.a_2.m(d1.a_2.c(publicKey), originalJson, signature);
                        } catch (IOException e) {
                            Log.e("IABUtil/Security", android.support.v4.media.b_2.a("Error generating PublicKey from encoded key: ").append(e.getMessage()).toString());
                            verified = false;
                        }
                    }
                }
                if (!verified) {
                    BillingManager.INSTANCE.logMessage("Invalid signature on purchase. Check to make sure your public key is correct.");
                    continue;
                }
                BillingManager billingManager = BillingManager.INSTANCE;
                boolean consumable = false;
                ArrayList<String> skus = purchase.b();
                if (!skus.isEmpty()) {
                    Iterator<String> it = skus.iterator();
                    while (it.hasNext()) {
                        if (BillingManager.consumableSkus.contains(it.next())) {
                            consumable = true;
                            break;
                        }
                    }
                }
                boolean subscriptionOrOther = false;
                ArrayList<String> otherSkuList = purchase.b();
                if (!otherSkuList.isEmpty()) {
                    Iterator<String> it = otherSkuList.iterator();
                    while (it.hasNext()) {
                        String sku = it.next();
                        if (BillingManager.subSkus.contains(sku) || BillingManager.otherSkus.contains(sku)) {
                            subscriptionOrOther = true;
                            break;
                        }
                    }
                }
                if (consumable && !subscriptionOrOther) {
                    BillingManager billingManager3 = BillingManager.INSTANCE;
                    ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(1);
                    String purchaseToken = purchase.a();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    q2.d_2 consumeParams = new q2.d_2();
                    consumeParams.a = purchaseToken;
                    com.android.billingclient.api.b_2 billingClient = BillingManager.billingClient;
                    if (billingClient != null) {
                        QueueingConsumeListener queueingConsumeListener = new QueueingConsumeListener(arrayBlockingQueue);
                        BillingResult result;
                        if (!billingClient.a()) {
                            result = com.android.billingclient.api.g_2.l;
                            queueingConsumeListener.a(result, consumeParams.a);
                        } else if (billingClient.i(new u_2(billingClient, consumeParams, queueingConsumeListener), 30000L, new y_2(queueingConsumeListener, consumeParams), billingClient.e()) == null) {
                            result = billingClient.g();
                            queueingConsumeListener.a(result, consumeParams.a);
                        }
                    }
                    Object taken = arrayBlockingQueue.take();
                    if (((BillingResult) taken).a != 0) {
                        continue;
                    }
                } else if (!purchase.c.optBoolean("acknowledged", true)) {
                    BillingManager billingManager4 = BillingManager.INSTANCE;
                    ArrayBlockingQueue arrayBlockingQueue2 = new ArrayBlockingQueue(1);
                    String purchaseToken = purchase.a();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    q2.a_2 acknowledgeParams = new q2.a_2();
                    acknowledgeParams.a = purchaseToken;
                    com.android.billingclient.api.b_2 billingClient = BillingManager.billingClient;
                    if (billingClient != null) {
                        QueueingAcknowledgeListener queueingAcknowledgeListener = new QueueingAcknowledgeListener(arrayBlockingQueue2);
                        BillingResult result;
                        if (!billingClient.a()) {
                            result = com.android.billingclient.api.g_2.l;
                            queueingAcknowledgeListener.a(result);
                        } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                            zzb.zzn("BillingClient", "Please provide a valid purchase token.");
                            result = com.android.billingclient.api.g_2.i;
                            queueingAcknowledgeListener.a(result);
                        } else if (!billingClient.k) {
                            result = com.android.billingclient.api.g_2.b;
                            queueingAcknowledgeListener.a(result);
                        } else if (billingClient.i(new t_2(billingClient, acknowledgeParams, queueingAcknowledgeListener), 30000L, new r(queueingAcknowledgeListener), billingClient.e()) == null) {
                            result = billingClient.g();
                            queueingAcknowledgeListener.a(result);
                        }
                    }
                    Object taken = arrayBlockingQueue2.take();
                    if (((BillingResult) taken).a != 0) {
                        continue;
                    }
                }
                purchasedSkus.addAll(purchase.b());
            }
            BillingManager.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (PurchaseVerifyTask.this.newPurchases) {
                        BillingManager billingManager = BillingManager.INSTANCE;
                        BillingManager.PurchaseListener purchaseListener = BillingManager.purchaseListener;
                        if (purchaseListener != null) {
                            purchaseListener.onPurchased(purchasedSkus);
                        }
                        BillingManager.purchaseListener = null;
                    } else {
                        BillingManager billingManager2 = BillingManager.INSTANCE;
                        BillingManager.PurchaseRestoreListener purchaseRestoreListener = BillingManager.restoreListener;
                        if (purchaseRestoreListener != null) {
                            purchaseRestoreListener.onPurchaseRestored(purchasedSkus);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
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
