/*
 * Drives PasscodeActivity through Robolectric in each of its modes and checks the tips it shows,
 * the result it returns and the preference counters it keeps. Each test starts the screen with
 * LockTestSupport.startPasscode on an intent from passcodeIntent, types digits with type, and
 * reads state back through pref(). The stored PREF_PASSCODE, PREF_COUNT_WRONG_PASSCODE and
 * PREF_LAST_TIME_WRONG_PASSCODE values are the shared state that every check depends on. The
 * lockout and forgot tests also reach the LockDialog fragment and the SetQuestionActivity launch.
 * The re-lock test goes through App's lifecycle observer and a local broadcast before a check
 * screen is started.
 */
package com.zalnotec.mypassword.ui.norvodex;

import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.passcodeIntent;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.pref;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.startPasscode;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import ji.norvodex.PasscodeView;

/** The passcode screen: set, change, check, the lockout, the re-lock and the fingerprint. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PasscodeActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test begins from the reset app state and not from
        // preferences or screens left by an earlier one.
        AppTestSupport.resetApp();
    }

    private static String tip(PasscodeActivity activity) {
        // Reads the tip line straight from the PasscodeView's tvTip field; the tests compare it
        // with string resources, so a change of wording in the resources does not break them.
        return ((PasscodeView) activity.findViewById(R.id.passcodeView)).tvTip.getText().toString();
    }

    private static LockDialog lockDialog(PasscodeActivity activity) {
        // Looks the dialog up by its fragment tag, so it returns null while no lockout is shown;
        // the lockout tests rely on that null.
        return (LockDialog) activity.getSupportFragmentManager().findFragmentByTag("LockDialog");
    }

    @Test
    public void setPasscode_asksForItTwiceAndReturnsIt() {
        PasscodeActivity activity = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.SET));
        // A passcode being set has nothing to forget, so the forgot button is hidden here, while
        // CHECK mode shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.buttonForgot).getVisibility());

        type(activity, "11111");
        assertEquals(activity.getString(R.string.plock_second_input_tip), tip(activity));
        type(activity, "22222");
        // Two different entries fail confirmation and the screen stays open and starts over, so
        // the next two equal entries count as a fresh first and second input.
        assertEquals(activity.getString(R.string.plock_confirm_wrong_tip), tip(activity));
        assertFalse(activity.isFinishing());

        type(activity, "13579");
        type(activity, "13579");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen passcode comes back in the result intent's "data" extra.
        assertEquals("13579", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void changePasscode_checksTheOldOneFirst() {
        pref().putString("PREF_PASSCODE", "12345");
        PasscodeActivity activity = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHANGE));
        assertEquals(activity.getString(R.string.plock_first_input_tip_change), tip(activity));

        type(activity, "11111");
        // In CHANGE mode the first entry is checked against the stored 12345 before a new passcode
        // is asked for.
        assertEquals(activity.getString(R.string.plock_wrong_input_tip), tip(activity));
        type(activity, "12345");
        assertEquals(activity.getString(R.string.plock_first_input_tip), tip(activity));
        // The new passcode must differ from the one in use.
        type(activity, "12345");
        assertEquals(activity.getString(R.string.plock_same_passcode_tip), tip(activity));
        type(activity, "24680");
        type(activity, "24680");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("24680", shadowOf(activity).getResultIntent().getStringExtra("data"));
        // Wrong tries while changing are not counted.
        assertEquals(0, (int) pref().getInt("PREF_COUNT_WRONG_PASSCODE", 0));
    }

    @Test
    public void checkPasscode_unlocksAndResetsTheWrongCount() {
        pref().putString("PREF_PASSCODE", "12345");
        pref().putInt("PREF_COUNT_WRONG_PASSCODE", 3);
        PasscodeActivity activity = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonForgot).getVisibility());

        type(activity, "54321");
        // The stored count of 3 rises to 4 on one wrong entry, which is still below the five tries
        // that lock the screen.
        assertEquals(4, (int) pref().getInt("PREF_COUNT_WRONG_PASSCODE", 0));
        assertFalse(activity.isFinishing());
        type(activity, "12345");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reading with a default of -1 proves the key was written back as 0 and is not just
        // absent.
        assertEquals(0, (int) pref().getInt("PREF_COUNT_WRONG_PASSCODE", -1));
    }

    @Test
    public void lockout_theFifthWrongTryLocksAndCancelLeaves() {
        pref().putString("PREF_PASSCODE", "12345");
        PasscodeActivity activity = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        for (int i = 0; i < 4; i++) {
            // Four wrong tries leave the count at 4, with no dialog yet and no lockout time
            // recorded.
            type(activity, "00000");
        }
        assertNull(lockDialog(activity));
        assertEquals(0L, (long) pref().getLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L));

        type(activity, "00000");
        LockDialog dialog = lockDialog(activity);
        assertNotNull(dialog);
        // The fifth wrong try records a lockout start time and shows the dialog. Its message is
        // filled with 5 and 30: the try count, and the number of minutes that the next test shows
        // the lockout lasts.
        assertTrue(pref().getLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L) > 0L);
        assertEquals(activity.getString(R.string.plock_lock_message, 5, 30),
                ((TextView) dialog.requireView().findViewById(R.id.tvMessage)).getText().toString());
        // The dialog can't be cancelled, so only its own buttons leave it.
        assertFalse(dialog.isCancelable());

        dialog.requireView().findViewById(R.id.buttonCancel).performClick();
        // The click's work is posted, so the looper must run before the finish can be seen.
        AppTestSupport.idle();
        assertTrue(activity.isFinishing());
        assertNull(lockDialog(activity));
    }

    @Test
    public void lockout_lastsThirtyMinutesAndForgotAnswersTheQuestion() {
        pref().putString("PREF_PASSCODE", "12345");
        pref().putInt("PREF_COUNT_WRONG_PASSCODE", 5);
        // A lockout that began 31 minutes ago is over, so the screen opens without the dialog; one
        // that began 29 minutes ago, below, is still inside the 30 minute window.
        pref().putLong("PREF_LAST_TIME_WRONG_PASSCODE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        PasscodeActivity after = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        assertNull(lockDialog(after));

        pref().putLong("PREF_LAST_TIME_WRONG_PASSCODE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29));
        PasscodeActivity within = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        LockDialog dialog = lockDialog(within);
        assertNotNull(dialog);

        dialog.requireView().findViewById(R.id.buttonForgot).performClick();
        AppTestSupport.idle();
        assertFalse(within.isFinishing());
        // Forgot in the dialog keeps the screen open and starts SetQuestionActivity for a result,
        // with request code 2 and a true "data" extra.
        ShadowActivity.IntentForResult forgot = shadowOf(within).getNextStartedActivityForResult();
        assertEquals(SetQuestionActivity.class.getName(), forgot.intent.getComponent().getClassName());
        assertTrue(forgot.intent.getBooleanExtra("data", false));
        assertEquals(2, forgot.requestCode);

        // The question answered: the counters are cleared and the screen lets the user in.
        shadowOf(within).receiveResult(forgot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(within).getResultCode());
        assertTrue(within.isFinishing());
        assertEquals(0, (int) pref().getInt("PREF_COUNT_WRONG_PASSCODE", -1));
    }

    @Test
    public void relock_opensTheCheckWithBackBlocked() {
        MainActivity main = AppTestSupport.startMain();
        pref().putString("PREF_PASSCODE", "12345");
        pref().putBoolean("PREF_ENABLE_PASSCODE", true);
        App app = (App) RuntimeEnvironment.getApplication();
        // Firing ON_START on the app's process observer with the passcode enabled, then sending
        // the openAdsHelper_ActionError broadcast, leads to the check screen being started; idle
        // runs the work they post.
        app.lifecycleObserver.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("openAdsHelper_ActionError"));
        AppTestSupport.idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        // Other activities may be started first, so the loop drains the started intents until it
        // reaches the passcode one; if there is none, started ends null and the next line throws.
        while (started != null && !PasscodeActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PasscodeActivity.class.getName(), started.getComponent().getClassName());
        // The isFromApplication extra marks the re-lock; with it set, back press does not close
        // the screen, so only the passcode gets past it.
        assertTrue(started.getBooleanExtra("isFromApplication", false));
        PasscodeActivity activity = startPasscode(started);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        type(activity, "12345");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Unlocking returns to the main screen that was under the lock, which is still open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void fingerprint_offeredWhenEnabledAndAScanUnlocks() {
        pref().putString("PREF_PASSCODE", "12345");
        org.robolectric.shadows.ShadowFingerprintManager fingerprint = LockTestSupport.fingerprintDevice();
        PasscodeActivity off = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        // With the fingerprint device present but PREF_ENABLE_FINGER_PRINT unset, the button is
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, ((PasscodeView) off.findViewById(R.id.passcodeView)).getButtonFingerPrint().getVisibility());

        pref().putBoolean("PREF_ENABLE_FINGER_PRINT", true);
        PasscodeActivity activity = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        assertEquals(View.VISIBLE, ((PasscodeView) activity.findViewById(R.id.passcodeView)).getButtonFingerPrint().getVisibility());
        // A successful scan from the shadow manager unlocks the screen the same way a right
        // passcode does, once the looper runs its callback.
        fingerprint.authenticationSucceeds();
        AppTestSupport.idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
