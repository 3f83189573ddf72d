// Stand-in for com.ji.adshelper.ads.AdsListener, the app maker's ad service (not served): what
// OpenAdsHelper.load reports: an error code, or (onAdsClosed) that the ad is ready, which the splash then
// shows.
package com.ji.adshelper.ads;

public abstract class AdsListener {
    public abstract void onAdsError(int code);

    public abstract void onAdsClosed();
}
