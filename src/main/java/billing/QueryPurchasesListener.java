/*
 * Chains the two purchase queries: the in-app result starts the subscription query, and the in-app
 * purchases travel along inside SubsQueryPurchasesListener.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;
import java.util.List;

public final class QueryPurchasesListener implements PurchasesResponseListener {
    /**
     * One shared instance; the listener keeps no state of its own.
     */
    public static final QueryPurchasesListener INSTANCE = new QueryPurchasesListener();

    @Override
    public final void onQueryPurchasesResponse(BillingResult inAppResult, List<Purchase> inAppPurchases) {
        BillingManager billingManager = BillingManager.INSTANCE;
        // A failed in-app query is treated as no purchases, so the subscription query still runs.
        if (!(inAppResult.getResponseCode() == 0)) {
            inAppPurchases = Collections.emptyList();
        }
        BillingClient billingClient = BillingManager.billingClient;
        if (billingClient != null) {
            billingClient.queryPurchasesAsync("subs", new SubsQueryPurchasesListener(inAppPurchases));
        }
    }
}
