/*
 * Sets up the application process: billing, English as the default locale, ad unit ids read from
 * resources, the ad SDK, and an open-ad helper ruled by AdEligibilityCheck. A process lifecycle
 * observer records on each start whether a passcode lock is due. Its local broadcast receiver
 * waits for the open ad to close or fail, then launches the passcode check screen.
 */
package com.zalnotec.mypassword;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;
import com.google.android.gms.ads.MobileAds;
import com.ji.adshelper.ads.OpenAdsHelper;
import com.dalrovio.pref.SharePref;
import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

import com.ji.adshelper.ads.AdUnitIds;
import ji.purchase.BillingProcessor;

public class App extends HiltBaseApplication {
  public static App instance;
  public SharePref sharedPref;
  public LifecycleObs lifecycleObserver;
  public boolean skipAds = false;
  public OpenAdsHelper adsHelper;

  @Override public final void onCreate() {
    super.onCreate();
    instance = this;
    BillingProcessor.INSTANCE.initBillingService(this, true);
    // Its constructor already registers the ad receiver, so close and error broadcasts are caught
    // from here on.
    lifecycleObserver = new LifecycleObs();
    Lingver.init(this, Locale.ENGLISH);
    AdUnitIds.bannerId = getString(R.string.banner_ad_unit_id);
    AdUnitIds.nativeId = getString(R.string.goc_ad_unit_id);
    AdUnitIds.interstitialId = getString(R.string.ad_unit_id);
    AdUnitIds.openAdId = getString(R.string.open_ad_unit_id);
    MobileAds.initialize(this);

    adsHelper = new OpenAdsHelper(this);
    // The helper's h field receives the eligibility rule, a function from activity to Boolean.
    adsHelper.h = new AdEligibilityCheck(this);

    // On the process lifecycle, ON_START fires when the app as a whole returns to the foreground,
    // not once per activity.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
  }

  @Override public final void onTerminate() {
    super.onTerminate();
    // Android does not call onTerminate on production devices, so this cleanup cannot be relied on
    // there.
    lifecycleObserver.destroy();
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
  }

  public class LifecycleObs implements LifecycleEventObserver {
    // track passcode state
    public boolean needPasscode;
    public AdActionReceiver actionReceiver = new AdActionReceiver();

    // local receiver
    public LifecycleObs() {
      IntentFilter filter = new IntentFilter();
      filter.addAction(OpenAdsHelper.ACTION_CLOSE);
      filter.addAction(OpenAdsHelper.ACTION_ERROR);
      LocalBroadcastManager.getInstance(App.this).registerReceiver(actionReceiver, filter);
    }

    // remove local receiver
    private void destroy() {
      try {
        // Failures while unregistering are swallowed so that termination continues.
        LocalBroadcastManager.getInstance(outerApp()).unregisterReceiver(actionReceiver);
      } catch (Exception e) {
        /* ignored */
      }
    }

    @Override public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // needPasscode is recomputed only on start; other events leave it unchanged. Example:
      // MainActivity running, passcode screen hidden and the preference on give true.
      if (event == Lifecycle.Event.ON_START) {
        // if TRUE, will show lock passcode
        needPasscode =
            !PasscodeActivity.isVisible &&
                MainActivity.isRunning &&
                sharedPref.getBoolean("PREF_ENABLE_PASSCODE", false);
      }
    }

    // receiver which track when open app from open-ads ACTION_CLOSE or when error
    class AdActionReceiver extends BroadcastReceiver {
      @Override public final void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored, since a switch on a null string would throw.
        if (intent == null || intent.getAction() == null) {
          return;
        }
        String action = intent.getAction();
        //noinspection ConstantConditions
        switch (action) {
          case OpenAdsHelper.ACTION_CLOSE:
          case OpenAdsHelper.ACTION_ERROR:
            // Close and error share this path, so the lock still appears when the ad fails to
            // show.
            if (needPasscode) {
              Context appContext = outerApp();
              Log.e("Lock", "startfrombackground");

              Intent intentCheck =
                  new Intent(appContext, PasscodeActivity.class);
              intentCheck.putExtra("data",
                  PasscodeActivity.PasscodeMode.CHECK.ordinal());
              intentCheck.putExtra("isFromApplication", true);
              // NEW_TASK is needed because the start comes from an application context, not an
              // activity.
              intentCheck.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              appContext.startActivity(intentCheck);
              // Cleared so that a second close or error broadcast after the same start does not
              // open the screen again.
              needPasscode = false;
            }
            break;
          default:
            break;
        }
      }
    }

    final App outerApp() {
      return App.this;
    }
  }
}
