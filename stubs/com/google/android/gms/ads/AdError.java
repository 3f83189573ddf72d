// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, play-services-ads, not
// served by Maven Central): the error an ad reports.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
