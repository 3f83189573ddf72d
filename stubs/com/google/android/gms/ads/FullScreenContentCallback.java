// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK,
// play-services-ads, not served by Maven Central): the events of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }
}
