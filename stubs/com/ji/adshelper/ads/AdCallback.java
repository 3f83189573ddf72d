// Stand-in for com.ji.adshelper.ads.AdCallback, the app maker's ad service (not served): what
// OpenAdsHelper.show reports, the closing of the ad or the error code of a failed show.
package com.ji.adshelper.ads;

public abstract class AdCallback {
    public abstract void onAdClosed();

    public abstract void onAdFailed(int errorCode);
}
