// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads, not
// served by Maven Central). In this build no request is ever filled: the stand-in ads report
// ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
