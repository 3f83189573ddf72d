// Stand-in for com.google.firebase.crashlytics.AnalyticsDeferredProxy (firebase-crashlytics is not
// served): with no analytics behind it, it keeps the breadcrumb handlers registered through its
// deferred source.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    private final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();

    public BreadcrumbSource getDeferredBreadcrumbSource() {
        return handler -> {
            synchronized (this) {
                breadcrumbHandlerList.add(handler);
            }
        };
    }
}
