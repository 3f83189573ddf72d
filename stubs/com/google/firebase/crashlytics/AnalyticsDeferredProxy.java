// Stand-in for com.google.firebase.crashlytics.AnalyticsDeferredProxy (firebase-crashlytics is not
// served): with no analytics behind it, it keeps the breadcrumb handlers registered through its
// deferred source, and the Crashlytics events it logs are skipped by the unavailable-analytics logger.
package com.google.firebase.crashlytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    private final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
    private final AnalyticsEventLogger analyticsEventLogger = (name, params) ->
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics: " + name);

    public BreadcrumbSource getDeferredBreadcrumbSource() {
        return handler -> {
            synchronized (this) {
                // Handlers are only collected; nothing here ever passes them a breadcrumb.
                breadcrumbHandlerList.add(handler);
            }
        };
    }

    /** The logger handed out by getAnalyticsEventLogger: passes the event to the current logger. */
    public static void logEvent(AnalyticsDeferredProxy proxy, String name, Bundle params) {
        proxy.analyticsEventLogger.logEvent(name, params);
    }
}
