/*
 * Passcode entry screen used to set, change or verify the app passcode, with optional fingerprint
 * unlock. The mode arrives in the launching intent as a PasscodeMode ordinal, and onViewCreated
 * configures PasscodeView for it. That method may instead show a lockout dialog after repeated
 * wrong tries, and otherwise may start fingerprint authentication. Completion goes through
 * onSuccess or returnResult. Each either starts MainActivity, when launched from the application
 * while it is not running, or finishes with RESULT_OK and a result intent. The wrong-attempt count
 * and last wrong time are kept in SharePref.
 */
package com.zalnotec.mypassword.ui.norvodex;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.dalrovio.pref.SharePref;

import javax.inject.Inject;

import app.ui.dialog.NavClickListener;
import app.ui.dialog.ActionClickListener;

import app.theme.AppTheme;

import app.ui.binding.PasscodeBinding;

import app.norvodex.PasscodeBaseActivity;

import app.security.fingerprint.FingerprintAuthCallback;
import app.security.fingerprint.FingerprintAuthenticator;
import app.security.fingerprint.FingerprintSupport;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import java.util.concurrent.TimeUnit;

import ji.common.utils.Utils;
import ji.norvodex.PasscodeView;

public class PasscodeActivity extends PasscodeBaseActivity implements FingerprintAuthCallback.AuthCallback {

    @Inject
    public SharePref pref;

    /**
     * Static, so it can be read without an instance; set true in onViewCreated and false in
     * onDestroy.
     */
    public static boolean isVisible;

    /**
     * Loaded from PREF_COUNT_WRONG_PASSCODE in onViewCreated; checkLockout compares it with 5.
     */
    public int wrongCount = 0;

    public PasscodeMode mode;
    public boolean isChecking;
    /**
     * Cleared only in CHECK mode when the intent has isFromApplication set; onBackPressed then
     * does nothing.
     */
    public boolean canGoBack = true;

    @Override
    public final ViewBinding createBinding() {
        // The root is cast to FrameLayout below, so activity_passcode's top-level view must be
        // one.
        View view = getLayoutInflater().inflate(R.layout.activity_passcode, null, false);
        // Tracks the view that is looked up, to name it when it is missing
        int missingId = R.id.buttonForgot;
        TextView buttonForgot = (TextView) ViewBindings.findChildViewById(view, R.id.buttonForgot);
        if (buttonForgot != null) {
            missingId = R.id.passcodeView;
            PasscodeView passcodeView = (PasscodeView) ViewBindings.findChildViewById(view, R.id.passcodeView);
            if (passcodeView != null) {
                return new PasscodeBinding((FrameLayout) view, buttonForgot, passcodeView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        isVisible = true;

        wrongCount = pref.getInt("PREF_COUNT_WRONG_PASSCODE", 0);

        ((PasscodeBinding) binding).buttonForgot.setOnClickListener(new NavClickListener(this, 3));
        ((PasscodeBinding) binding).passcodeView.setListener(new PasscodeListener(this));

        // A missing extra defaults to 0, which is SET, and an ordinal outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        mode = PasscodeMode.values()[getIntent().getIntExtra("data", 0)];
        ((PasscodeBinding) binding).passcodeView.setCacheLocalPasscode(pref.getString("PREF_PASSCODE", ""));
        // Only CHECK, when not locked out, and CHECK_TO_SET_QUESTION reach setupFingerPrint;
        // CHANGE, SET and the lockout case return first.
        switch (mode) {
            case CHANGE: {
                ((PasscodeBinding) binding).passcodeView.setLocalPasscode(pref.getString("PREF_PASSCODE", ""));
                ((PasscodeBinding) binding).passcodeView.setFirstInput(getString(R.string.plock_first_input_tip_change));
                ((PasscodeBinding) binding).passcodeView.setPasscodeType(PasscodeView.TYPE_CHECK_PASSCODE);
                return;
            }
            case CHECK: {
                canGoBack = !getIntent().getBooleanExtra("isFromApplication", false);
                ((PasscodeBinding) binding).passcodeView.setLocalPasscode(pref.getString("PREF_PASSCODE", ""));
                ((PasscodeBinding) binding).passcodeView.setPasscodeType(PasscodeView.TYPE_CHECK_PASSCODE);
                ((PasscodeBinding) binding).buttonForgot.setVisibility(View.VISIBLE);

                // While locked out, fingerprint is never set up, so the dialog is the only way
                // forward.
                if (checkLockout()) {
                    return;
                }
                break;
            }
            case CHECK_TO_SET_QUESTION: {
                ((PasscodeBinding) binding).passcodeView.setLocalPasscode(pref.getString("PREF_PASSCODE", ""));
                ((PasscodeBinding) binding).passcodeView.setPasscodeType(PasscodeView.TYPE_CHECK_PASSCODE);
                break;
            }
            default:
                return;
        }
        setupFingerPrint();
    }

    /**
     * Needs both the stored fingerprint flag and FingerprintSupport's check; on API 24 and up the
     * button is tinted, shown and wired, and authentication starts at once with this activity as
     * its callback.
     */
    public final void setupFingerPrint() {
        if (pref.getBoolean("PREF_ENABLE_FINGER_PRINT", false) &&
                FingerprintSupport.isFingerprintAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Utils.tintImage(Utils.getColorByAttr(this, R.attr.colorPrimary), ((PasscodeBinding) binding).passcodeView.getButtonFingerPrint());
                ((PasscodeBinding) binding).passcodeView.getButtonFingerPrint().setVisibility(View.VISIBLE);
                ((PasscodeBinding) binding).passcodeView.getButtonFingerPrint().setOnClickListener(new ActionClickListener(this, 2));
                FingerprintAuthenticator.instance.authenticate(this, this);
            }
        }
    }

    public final boolean checkLockout() {
        // After five wrong attempts the passcode stays locked for 30 minutes
        if (wrongCount >= 5) {
            long time = pref.getLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L);
            // For example, with five wrong tries and the last at time T, the dialog appears until
            // T plus 1,800,000 ms; a stored time of 0 makes the difference far larger, so there is
            // no lockout.
            if (System.currentTimeMillis() - time <= TimeUnit.MINUTES.toMillis(30L)) {
                LockDialog lockDialog = new LockDialog();
                lockDialog.setCallBack(new LockDialog.LockDialogCallback() {
                    @Override
                    public final void onCancel() {
                        // Cancelling the dialog finishes without setting a result.
                        finish();
                    }

                    @Override
                    public final void onForgot() {
                        SetQuestionActivity.launchForgotQuestion(PasscodeActivity.this);
                    }
                });
                lockDialog.show(getSupportFragmentManager());
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        isVisible = false;
        super.onDestroy();
    }

    @Override
    public final void initTheme() {
        int applyTheme = pref.getInt("prefThemeId", AppTheme.defaultColor.themeId);
        setTheme(applyTheme);
    }

    @Override
    public final void onBackPressed() {
        // When canGoBack is false the press is ignored, so the user stays on this screen.
        if (canGoBack) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 2 resets both lockout values to zero before reporting
        // RESULT_OK to the caller.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            pref.putInt("PREF_COUNT_WRONG_PASSCODE", 0);
            pref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public final void onSuccess() {
        // Launched from the application while MainActivity is not running, success starts
        // MainActivity instead of setting a result, and this activity is not finished here.
        if (getIntent() != null && getIntent().getBooleanExtra("isFromApplication", false) && !MainActivity.isRunning) {
            MainActivity.start(this);
            return;
        }

        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * The passcode goes back under the data key, which NorvoDexFragment reads for requests 3 and
     * 4.
     */
    public static void returnResult(PasscodeActivity activity, String passcode) {
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("isFromApplication", false) && !MainActivity.isRunning) {
            MainActivity.start(activity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", passcode);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Constants travel as ordinals, so reordering them changes what every launching intent asks
     * for.
     */
    public enum PasscodeMode {
        SET, CHANGE, CHECK, CHECK_TO_SET_QUESTION
    }
}
