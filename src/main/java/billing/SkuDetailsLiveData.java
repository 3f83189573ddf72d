/*
 * Refreshes SKU details when an observer becomes active and more than 14400000 ms of elapsed
 * realtime have passed since the last fetch; the timestamp is set before querying, so later
 * activations within that window do not query again.
 */
package billing;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;

public final class SkuDetailsLiveData extends MutableLiveData<SkuDetails> {
    @Override
    public final void onActive() {
        if (SystemClock.elapsedRealtime() - BillingManager.lastSkuFetch > 14400000L) {
            BillingManager.lastSkuFetch = SystemClock.elapsedRealtime();
            BillingManager.INSTANCE.logMessage("Skus not fresh, re-querying ...");
            BillingManager.INSTANCE.querySkuDetails();
        }
    }
}
