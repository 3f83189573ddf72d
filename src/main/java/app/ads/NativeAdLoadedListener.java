/*
 * When a native ad arrives, makes the container View and the TemplateView visible, gives the
 * template a fresh default NativeTemplateStyle and then binds the ad to it. The views keep
 * whatever visibility they had until an ad loads.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ji.adshelper.view.TemplateView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final View view;
    public final TemplateView templateView;

    public NativeAdLoadedListener(View view, TemplateView templateView) {
        this.view = view;
        this.templateView = templateView;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        com.ji.adshelper.view.NativeTemplateStyle styles = new com.ji.adshelper.view.NativeTemplateStyle();
        view.setVisibility(View.VISIBLE);
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
