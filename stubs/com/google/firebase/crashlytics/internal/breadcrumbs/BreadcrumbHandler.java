// Stand-in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
// (firebase-crashlytics is not served).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
