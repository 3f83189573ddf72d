// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central): the type of a native ad and its loaded listener; none is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
