// Stand-in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
// (firebase-crashlytics is not served).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
