// Stand-in for com.ji.adshelper.ads.OpenAdsHelper, the app maker's app-open ad service (not served):
// it never has an ad. A load reports the error to its listener, a show reports the failure to its
// callback, and each return of the app to the foreground broadcasts ACTION_ERROR through
// LocalBroadcastManager (the app's lock waits for it), except once after the app itself opened
// another activity (externalActivityStarted) or a system screen (activateApp).
package com.ji.adshelper.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function1;

public class OpenAdsHelper implements LifecycleEventObserver {
    public static final String ACTION_CLOSE = "openAdsHelper_ActionClose";
    public static final String ACTION_ERROR = "openAdsHelper_ActionError";
    // The code reported for the missing ad: no fill, as the Mobile Ads SDK names it.
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Whether an open ad may be shown over an activity.
    public Function1<Activity, Boolean> h;
    public boolean activateApp;
    public boolean externalActivityStarted;

    public OpenAdsHelper(Application application) {
        this.application = application;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public boolean isReady() {
        return false;
    }

    public void load(AdsListener listener) {
        handler.post(() -> listener.onAdsError(ERROR_CODE_NO_FILL));
    }

    public void show(AdCallback callback) {
        handler.post(() -> callback.onAdFailed(ERROR_CODE_NO_FILL));
    }

    // The name ActionTask calls show by.
    public void showAd(AdCallback callback) {
        show(callback);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_START) {
            return;
        }
        if (externalActivityStarted || activateApp) {
            externalActivityStarted = false;
            activateApp = false;
            return;
        }
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(ACTION_ERROR));
    }
}
