// Stand-in for com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
// (firebase-crashlytics is not served): logs a Crashlytics event to analytics.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
