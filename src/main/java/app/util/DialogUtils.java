/*
 * Decides per screen whether ads appear and makes the ad library calls that place them. Every
 * entry first checks BillingProcessor.isPurchased, and the two view-based ones also check the
 * network, so a paying or offline user sees the ad area removed rather than left empty.
 * Interstitials take two calls in order: setup loads one for a fragment, and showAd later looks it
 * up in AdHelper.interstitialAds by that fragment's hashCode. No state is kept here; loaded
 * interstitials live in AdHelper.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ji.adshelper.ads.AdUnitIds;
import com.ji.adshelper.view.TemplateView;

import app.ads.AdHelper;
import app.ads.BannerAdListener;
import app.ads.InterstitialAdCallback;
import app.ads.NativeAdLoadedListener;
import ji.common.utils.Utils;
import ji.purchase.BillingProcessor;

/**
 * The screens' ad steps: a banner in a screen's ad container, a native ad in its template view, and
 * an interstitial before an action. Nothing is shown once something is purchased or while offline,
 * and the action after an interstitial proceeds whether or not an ad was shown.
 */
public final class DialogUtils {

    /**
     * Only static helpers; no instances are made.
     */
    private DialogUtils() {
    }

    /**
     * Shows contentLayout with an adaptive banner as wide as the screen in adsGroup, when nothing is
     * purchased and a network is available; otherwise contentLayout leaves the layout.
     */
    public static void setupAds(Context context, View contentLayout, ViewGroup adsGroup) {
        // Both checks run on every call, so a purchase made while the app runs hides the ad from
        // the next setup on.
        if (!BillingProcessor.isPurchased() && Utils.isNetworkAvailable(context)) {
            contentLayout.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // The banner width is the screen width in dp: for example 1080 px at density 2.625
            // gives 411.43, which the int cast cuts to 411.
            AdHelper.loadBanner(adsGroup, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        } else {
            // Only contentLayout is hidden here; adsGroup is left as it is.
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a native ad into templateView when nothing is purchased and a network is available;
     * adsGroup and templateView show only once an ad arrives and leave the layout if none does.
     */
    public static void loadAds(Context context, CardView adsGroup, TemplateView templateView) {
        if (!BillingProcessor.isPurchased() && Utils.isNetworkAvailable(context)) {
            // The native unit id comes from AdUnitIds; loadAd works asynchronously, so this method
            // returns before any ad arrives.
            new AdLoader.Builder(context, AdUnitIds.nativeId)
                    .forNativeAd(new NativeAdLoadedListener(adsGroup, templateView))
                    .withAdListener(new BannerAdListener(adsGroup, templateView))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else {
            adsGroup.setVisibility(View.GONE);
            templateView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an interstitial for the fragment, to be shown by showAd, when nothing is purchased.
     */
    public static void setup(Fragment fragment) {
        if (!BillingProcessor.isPurchased()) {
            AdHelper.loadInterstitial(fragment, null);
        }
    }

    /**
     * Shows the interstitial loaded for the fragment, then calls callback.onLoaded when it is
     * dismissed (onFailed if it fails to show); reload loads the next one afterwards. With nothing
     * loaded, or once something is purchased, callback.onFailed is called at once.
     */
    public static void showAd(Fragment fragment, boolean reload, AdHelper.AdEventCallback callback) {
        // The lookup is by hashCode, so only an interstitial held under this fragment's hashCode
        // is found; any other fragment instance gets null.
        InterstitialAd interstitialAd = AdHelper.interstitialAds.get(fragment.hashCode());
        // The purchase check runs before the ad is used, so an ad loaded before a purchase is
        // never shown.
        if (BillingProcessor.isPurchased() || interstitialAd == null) {
            callback.onFailed();
            return;
        }
        // Set before show, so no full-screen event is missed.
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(callback, fragment, reload));
        // requireActivity throws IllegalStateException if the fragment is not attached.
        interstitialAd.show(fragment.requireActivity());
    }
}
