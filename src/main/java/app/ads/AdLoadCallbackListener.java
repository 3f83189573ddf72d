/*
 * Relays Google Mobile Ads load results to an AdHelper.LoadCallback: onAdLoaded calls onLoaded and
 * onAdFailedToLoad calls onFailed, and each is skipped while the callback field is null.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallbackListener extends AdListener {
    public final AdHelper.LoadCallback callback;

    public final void onAdLoaded() {
        if (this.callback != null) {
            this.callback.onLoaded();
        }
    }

    public AdLoadCallbackListener() {
        this.callback = null;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A null error fails here, before the callback is consulted.
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        if (this.callback != null) {
            this.callback.onFailed();
        }
    }
}
