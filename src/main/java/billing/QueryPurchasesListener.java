package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import e8.r;

import java.util.List;

public final class QueryPurchasesListener implements q2.g_2 {
    public static final QueryPurchasesListener INSTANCE = new QueryPurchasesListener();

    @Override
    public final void a(BillingResult inAppResult, List<Purchase> inAppPurchases) {
        BillingManager billingManager = BillingManager.INSTANCE;
        if (!(inAppResult.a == 0)) {
            inAppPurchases = r.c;
        }
        com.android.billingclient.api.b_2 billingClient = BillingManager.billingClient;
        if (billingClient != null) {
            billingClient.b("subs", new SubsQueryPurchasesListener(inAppPurchases));
        }
    }
}
