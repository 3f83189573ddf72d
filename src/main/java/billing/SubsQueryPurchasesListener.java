/*
 * Ends the purchase refresh: it merges the in-app purchases carried over from
 * QueryPurchasesListener with the subscription results. It then runs PurchaseVerifyTask on the
 * combined list through BillingManager's executor as a restore, so the restore listener gets the
 * result.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class SubsQueryPurchasesListener implements PurchasesResponseListener {
    /**
     * In-app purchases from the first query, already an empty list if that query failed.
     */
    public final List inAppPurchases;

    @Override
    public final void onQueryPurchasesResponse(BillingResult subResult, List<Purchase> subPurchases) {
        BillingManager billingManager = BillingManager.INSTANCE;
        List list = subPurchases;
        // A failed subscription query adds nothing, but the in-app purchases are still verified.
        if (!(subResult.getResponseCode() == 0)) {
            list = Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(inAppPurchases);
        arrayList.addAll(list);
        ((ExecutorService) BillingManager.executor.getValue()).execute(new PurchaseVerifyTask(arrayList, false));
    }

    public SubsQueryPurchasesListener(List list) {
        this.inAppPurchases = list;
    }
}
