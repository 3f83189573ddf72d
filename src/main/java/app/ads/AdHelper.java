/*
 * Wraps the Google Mobile Ads SDK for two ad forms. loadBanner builds a fresh AdView inside a
 * container and starts its load at once. loadInterstitial loads in the background and, on success,
 * stores the ad in the shared static map, so a later show step can find it by the same key.
 * Callers learn the interstitial outcome only through the optional AdEventCallback.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ji.adshelper.ads.AdUnitIds;

import java.util.HashMap;

/**
 * Loads the app's banner and interstitial ads with the unit ids of AdUnitIds. Loaded interstitials
 * wait in interstitialAds under their key's hash code (0 for a null key) until they are shown.
 */
public final class AdHelper {
    /**
     * Keyed by hash code, so a second successful load for the same key replaces the earlier ad.
     */
    public static final HashMap<Integer, InterstitialAd> interstitialAds = new HashMap<>();

    private AdHelper() {
    }

    // A load's result.
    public interface LoadCallback {
        void onLoaded();

        void onFailed();
    }

    // The end of an ad step: onLoaded when it went through, onFailed when it did not.
    public abstract static class AdEventCallback {
        public abstract void onLoaded();

        public abstract void onFailed();
    }

    /** Replaces what adsGroup holds by a banner of adSize and starts loading it. */
    public static void loadBanner(ViewGroup adsGroup, AdSize adSize) {
        AdView adView = new AdView(adsGroup.getContext());
        adView.setAdUnitId(AdUnitIds.bannerId);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdLoadCallbackListener());
        // Old children are removed before the new banner is added, so repeated calls never stack
        // banners in one container.
        adsGroup.removeAllViews();
        adsGroup.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial for adKey, the screen (a Fragment or a Context) it is meant for, and
     * keeps it in interstitialAds. callback, when set, hears whether the load worked.
     */
    public static void loadInterstitial(Object adKey, AdEventCallback callback) {
        // A Fragment key supplies its context through requireContext, which throws if the fragment
        // is not attached. Any other key is cast to Context, so a key of a different type fails
        // here with ClassCastException.
        Context context = adKey instanceof Fragment ? ((Fragment) adKey).requireContext() : (Context) adKey;
        InterstitialAd.load(context, AdUnitIds.interstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // For example, two successful loads for the same fragment leave only the second ad
                // in the map.
                interstitialAds.put(adKey != null ? adKey.hashCode() : 0, interstitialAd);
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load stores nothing, so an ad stored earlier under the same key stays
                // in the map.
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
