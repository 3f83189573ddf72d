/*
 * Handles the end of a shown interstitial, whether the user dismisses it or it fails to show. The
 * matching AdEventCallback method runs first: onLoaded on dismissal and onFailed on failure. The
 * ad's entry is then dropped from the shared AdHelper.interstitialAds map, and when reload is set,
 * AdHelper.loadInterstitial is called for the same key.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final AdHelper.AdEventCallback callback;
    public final Object adKey;
    public final boolean reload;

    public InterstitialAdCallback(AdHelper.AdEventCallback adEventCallback, Object adKey, boolean reload) {
        super();
        this.callback = adEventCallback;
        this.adKey = adKey;
        this.reload = reload;
    }

    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (this.callback != null) {
            this.callback.onLoaded();
        }
        HashMap<Integer, InterstitialAd> interstitialAds = AdHelper.interstitialAds;
        // The map key is the key's hashCode, or 0 for a null key, so keys with equal hash codes
        // share one slot.
        interstitialAds.remove(Integer.valueOf(this.adKey != null ? this.adKey.hashCode() : 0));
        // The reload runs after the removal, so the finished ad's entry is already gone when
        // loadInterstitial starts.
        if (this.reload) {
            AdHelper.loadInterstitial(this.adKey, null);
        }
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        super.onAdFailedToShowFullScreenContent(adError);
        if (this.callback != null) {
            this.callback.onFailed();
        }
        HashMap<Integer, InterstitialAd> interstitialAds = AdHelper.interstitialAds;
        interstitialAds.remove(Integer.valueOf(this.adKey != null ? this.adKey.hashCode() : 0));
        if (this.reload) {
            AdHelper.loadInterstitial(this.adKey, null);
        }
    }

    public final void onAdImpression() {
        super.onAdImpression();
    }
}
