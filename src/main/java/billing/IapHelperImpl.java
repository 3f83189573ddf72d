/*
 * Implements BillingCallbacks on top of one private SharedPreferences file, iap_purchases, where
 * each owned product id maps to true. Ownership checks, isPurchased and hasSku alike, read that
 * file; the purchase outcome callbacks only show toasts, and the lifecycle hooks do nothing.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.zalnotec.mypassword.R;

/**
 * Keeps the ids of the products the user owns (saved only after PurchaseVerifyTask accepted the
 * purchase) and tells the user how a purchase ended.
 */
public final class IapHelperImpl implements BillingCallbacks {
    private static final String TAG = "IapHelperImpl";
    private static final String PREFERENCE_NAME = "iap_purchases";

    public final Context context;
    public final SharedPreferences preferences;

    public IapHelperImpl(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isPurchased(String productId) {
        // An id that was never saved, or was removed, reads as false.
        return preferences.getBoolean(productId, false);
    }

    @Override
    public void savePurchase(String productId) {
        // apply updates memory at once and writes to disk in the background, so isPurchased sees
        // the change immediately.
        preferences.edit().putBoolean(productId, true).apply();
    }

    @Override
    public void removePurchase(String productId) {
        // Removing the key and storing false read the same through isPurchased.
        preferences.edit().remove(productId).apply();
    }

    @Override
    public void onPurchaseSuccess() {
        // Toasts need a thread with a Looper, so these callbacks must come on one, such as the
        // main thread.
        Toast.makeText(context, R.string.purchase_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchaseFailed() {
        Toast.makeText(context, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        Log.e(TAG, message);
    }

    // Nothing to prepare: the store is ready once constructed.
    @Override
    public void onStart() {
    }

    @Override
    public boolean hasSku(String sku) {
        return isPurchased(sku);
    }

    // Nothing to finish: each change is written when it is made.
    @Override
    public void onDone() {
    }

    @Override
    public void logMessage(String message) {
        Log.d(TAG, message);
    }
}
