/*
 * Wraps one target object and forwards each interface call to it, casting target to a different
 * type in each method. An instance therefore serves only the method that matches what it was built
 * with. AppPickerDialog builds one around itself and uses run as its doFinally action to hide the
 * progress bar. onSuccess passes on the token string of a GetTokenResult, logEvent wraps bytes in
 * an Event and sends it, and registerBreadcrumbHandler forwards to the proxy's deferred breadcrumb
 * source.
 */
package app.ui.dialog;

import android.view.View;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;

import io.reactivex.functions.Action;

public final class DelegatingCallback implements Action, BreadcrumbSource, OnSuccessListener,
        MetricsLoggerClient.EngagementMetricsLoggerInterface {

    /**
     * It is cast only when a method is called, so a target of the wrong type throws
     * ClassCastException at that moment, not at construction.
     */
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        ((TokenProvider.GetTokenCompletionListener) this.target).onSuccess(((GetTokenResult) result).getToken());
    }

    @Override
    public final void logEvent(byte[] bytes) {
        ((Transport<byte[]>) this.target).send(Event.ofData(bytes));
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        ((AnalyticsDeferredProxy) this.target).getDeferredBreadcrumbSource().registerBreadcrumbHandler(handler);
    }

    /**
     * Runs as the doFinally action after the app load succeeds, fails or is disposed. It relies on
     * binding having been set in onViewReady.
     */
    @Override
    public final void run() {
        ((AppPickerDialog) target).binding.progress.setVisibility(View.GONE);
    }
}
