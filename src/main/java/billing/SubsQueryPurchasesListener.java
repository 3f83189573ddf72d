package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import e8.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class SubsQueryPurchasesListener implements q2.g_2 {
    public final List inAppPurchases;

    @Override
    public final void a(BillingResult subResult, List<Purchase> subPurchases) {
        BillingManager billingManager = BillingManager.INSTANCE;
        List list = subPurchases;
        if (!(subResult.a == 0)) {
            list = r.c;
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
