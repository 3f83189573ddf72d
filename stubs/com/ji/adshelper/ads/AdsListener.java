// Stand-in for com.ji.adshelper.ads.AdsListener, the app maker's ad service (not served): what
// OpenAdsHelper.load reports, an error code or the closing of the ad.
package com.ji.adshelper.ads;

public abstract class AdsListener {
    public abstract void onAdsError(int code);

    public abstract void onAdsClosed();
}
