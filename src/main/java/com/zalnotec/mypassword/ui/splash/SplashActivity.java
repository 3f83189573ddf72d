/*
 * Shows the splash screen: it hides the ads notice for purchased users or starts an ad load,
 * counts app launches in preferences and slides the title text into place. Moving on goes through
 * proceed, which either opens the passcode check for a result or opens MainActivity and closes the
 * splash. Pending handler callbacks are cleared whenever the screen proceeds, shows an ad or
 * stops, so none fire after the splash has moved on.
 */
package com.zalnotec.mypassword.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;
import com.dalrovio.pref.SharePref;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.ActivitySplashBinding;
import app.splash.HiltComponentActivity;
import app.splash.SplashAdsListener;
import app.splash.SplashAnimationListener;
import app.theme.AppTheme;
import androidx.viewbinding.ViewBindings;

import ji.purchase.BillingProcessor;

public class SplashActivity extends HiltComponentActivity {

    /**
     * Bound to the looper of the thread that creates the activity; cancelPendingCallbacks clears
     * everything posted to it in one call.
     */
    public Handler handler = new Handler();

    public SharePref sharePref;

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Purchased users get no ad and only the notice is hidden; everyone else starts an ad load
        // with a listener holding this activity.
        if (BillingProcessor.isPurchased()) {
            ((ActivitySplashBinding) binding).messageAdsTv.setVisibility(View.GONE);
        } else {
            App.instance.adsHelper.load(new SplashAdsListener(this));
        }

        // The counter starts at 0 when unset, so the first launch stores 1.
        int openAppTime = sharePref.getInt("PREF_COUNT_OPEN_APP", 0);
        sharePref.putInt("PREF_COUNT_OPEN_APP", ++openAppTime);

        final View view = ((ActivitySplashBinding) binding).afterLogoTv;
        // Starts the text 480 pixels below its place and slides it up over 1000 ms; the listener
        // is told when the animation ends.
        final Animation animation = new TranslateAnimation(0, 0, 480, 0);
        animation.setDuration(1000);
        animation.setAnimationListener(new SplashAnimationListener(this));
        view.startAnimation(animation);
    }

    public boolean adsFinished = false;

    public final void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears pending callbacks before showing the ad; SplashCallback then calls proceed(true)
     * whether the ad closes or fails, so the passcode check follows either way.
     */
    public final void loadAd() {
        cancelPendingCallbacks();
        App.instance.adsHelper.show(new SplashCallback(this));
    }

    @Override
    public final void initTheme() {
        setTheme(sharePref.getInt("prefThemeId", AppTheme.defaultColor.themeId));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int id = R.id.after_logo_tv;
        // Each lookup sets the id first, so a missing view breaks out with its id for the error below
        missing:
        {
            TextView afterLogoTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (afterLogoTv == null) {
                break missing;
            }
            id = R.id.before_logo_tv;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.logo;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.progressBar;
            if ((ProgressBar) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.tv_message_ads;
            TextView messageAdsTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (messageAdsTv == null) {
                break missing;
            }
            return new ActivitySplashBinding(root, afterLogoTv, messageAdsTv);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Request 1 is the passcode check started by proceed; success continues with proceed(false),
     * which skips the check and opens MainActivity, while any other result closes the splash.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    proceed(false);
                } else {
                    finish();
                }
                break;
        }
    }

    public boolean animationEnded;

    /**
     * Returns at once if the activity is already finishing. The passcode screen opens only when
     * checkKey is true, the launching intent lacks skip_check_pass and the passcode preference is
     * on, which is the default; otherwise MainActivity opens and the splash finishes.
     */
    public final void proceed(boolean checkKey) {
        cancelPendingCallbacks();
        if (isFinishing()) {
            return;
        }
        boolean skipCheckPass = getIntent() != null && getIntent().getBooleanExtra("skip_check_pass", false);

        if (checkKey && !skipCheckPass && sharePref.getBoolean("PREF_ENABLE_PASSCODE", true)) {
            // Avoids stacking a second passcode screen while one is already showing.
            if (PasscodeActivity.isVisible) {
                return;
            }
            Log.e("Lock", "start check pass");
            Intent intent = new Intent(this, PasscodeActivity.class);
            intent.putExtra("data", PasscodeActivity.PasscodeMode.CHECK.ordinal());
            startActivityForResult(intent, 1);
        } else {
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        cancelPendingCallbacks();
    }
}
