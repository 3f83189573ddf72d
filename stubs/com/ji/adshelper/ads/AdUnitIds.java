// Stand-in for com.ji.adshelper.ads.AdUnitIds, the app maker's ad service (not served): the ad unit
// ids the app hands to the ad helper at start-up.
package com.ji.adshelper.ads;

public final class AdUnitIds {
    public static String bannerId;
    public static String nativeId;
    public static String interstitialId;
    public static String openAdId;

    private AdUnitIds() {
    }
}
