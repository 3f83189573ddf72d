/*
 * Tests the lock settings screen opened from Home's menu button. setUp only resets the app; open()
 * starts Home inside each test, so a test can change preferences or the fingerprint device before
 * the screen reads them. Screens the fragment starts for a result are not run by the framework:
 * nextForResult takes the recorded intent, the test runs or fakes that screen, and receiveResult
 * hands its result back to Home for the fragment. Recorded starts are cleared after use, so a
 * later null from getNextStartedActivity means nothing new was started.
 */
package com.zalnotec.mypassword.ui.norvodex;

import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.pref;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.startPasscode;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The lock settings screen, opened from Home's menu (nav action toNorvodex). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NorvoDexFragmentTest {

    /**
     * Set by open(); the helpers read the intents recorded by its shadow.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    /**
     * Tapping the menu button navigates; after idling, the nav host's primary navigation fragment
     * is the lock screen.
     */
    private NorvoDexFragment open() {
        main = AppTestSupport.startMain();
        main.findViewById(R.id.buttonNorvodex).performClick();
        AppTestSupport.idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (NorvoDexFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private ShadowActivity.IntentForResult nextForResult(Class<?> screen) {
        // The latest start; the record of earlier ones is dropped.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).clearNextStartedActivities();
        // Fails if the latest start went to another screen; if nothing was started, reading
        // started throws NullPointerException.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * The question screen is started without asking for a result, so it is read from the plain
     * started list.
     */
    private void assertQuestionScreenOpened() {
        Intent started = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        assertEquals(SetQuestionActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Switches are read as CompoundButton, so the checked state is compared whatever the widget
     * class is.
     */
    private static boolean checked(NorvoDexFragment fragment, int id) {
        return ((CompoundButton) fragment.requireView().findViewById(id)).isChecked();
    }

    @Test
    public void passcodeOn_withNoPasscodeSetsOneThenTheQuestion_offDimsTheRows() {
        NorvoDexFragment fragment = open();
        View root = fragment.requireView();
        // The passcode switch is off after a reset.
        assertFalse(checked(fragment, R.id.swPlockEnable));

        root.findViewById(R.id.buttonEnable).performClick();
        // The flag is stored on the tap itself, before any passcode exists.
        assertTrue(pref().getBoolean("PREF_ENABLE_PASSCODE", false));
        ShadowActivity.IntentForResult set = nextForResult(PasscodeActivity.class);
        // The passcode screen is asked for in SET mode, passed as an ordinal under "data".
        assertEquals(PasscodeActivity.PasscodeMode.SET.ordinal(), set.intent.getIntExtra("data", -1));

        // The passcode screen that was asked for, typed on as the user would.
        PasscodeActivity passcode = startPasscode(set.intent);
        type(passcode, "13579");
        // Typed twice because the set flow takes an entry and a repeat before it finishes.
        type(passcode, "13579");
        // Hands the passcode activity's real result code and data to Home as if it had finished.
        shadowOf(main).receiveResult(set.intent, shadowOf(passcode).getResultCode(), shadowOf(passcode).getResultIntent());
        AppTestSupport.idle();
        assertEquals("13579", pref().getString("PREF_PASSCODE", ""));
        // Setting a passcode also turns fingerprint on, and its switch follows.
        assertTrue(pref().getBoolean("PREF_ENABLE_FINGER_PRINT", false));
        assertTrue(checked(fragment, R.id.swFingerprintEnable));
        assertQuestionScreenOpened();

        // Turning the lock off leaves the two rows visible but disabled and drawn at half opacity.
        root.findViewById(R.id.buttonEnable).performClick();
        assertFalse(pref().getBoolean("PREF_ENABLE_PASSCODE", true));
        for (int id : new int[]{R.id.buttonSetPassword, R.id.buttonSetQuestion}) {
            assertFalse(root.findViewById(id).isEnabled());
            // A delta of 0 means the alpha must be exactly 0.5.
            assertEquals(0.5f, root.findViewById(id).getAlpha(), 0f);
        }
        // On again: the passcode is kept, so no new one is asked for.
        root.findViewById(R.id.buttonEnable).performClick();
        assertTrue(pref().getBoolean("PREF_ENABLE_PASSCODE", false));
        assertTrue(root.findViewById(R.id.buttonSetPassword).isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void passcodeOn_backedOutOfTheSetFlowTurnsItOff() {
        NorvoDexFragment fragment = open();
        fragment.requireView().findViewById(R.id.buttonEnable).performClick();
        ShadowActivity.IntentForResult set = nextForResult(PasscodeActivity.class);
        shadowOf(main).receiveResult(set.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result undoes the on flag stored by the tap.
        assertFalse(checked(fragment, R.id.swPlockEnable));
        assertFalse(pref().getBoolean("PREF_ENABLE_PASSCODE", true));
    }

    @Test
    public void fingerprintRow_shownOnlyWithHardwareAndToggles() {
        // With no fingerprint hardware set up, the row is hidden.
        assertEquals(View.GONE, open().requireView().findViewById(R.id.buttonFingerprintEnable).getVisibility());

        // The device is set up before open() so the fragment finds the hardware when it is built.
        LockTestSupport.fingerprintDevice();
        NorvoDexFragment fragment = open();
        View row = fragment.requireView().findViewById(R.id.buttonFingerprintEnable);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        assertTrue(checked(fragment, R.id.swFingerprintEnable));
        assertTrue(pref().getBoolean("PREF_ENABLE_FINGER_PRINT", false));
        row.performClick();
        assertFalse(pref().getBoolean("PREF_ENABLE_FINGER_PRINT", true));
    }

    @Test
    public void changePasscodeAndSetQuestion_runAfterThePasscodeScreen() {
        // Prefilled so the screen opens with the lock on and the change and question rows active.
        pref().putString("PREF_PASSCODE", "12345");
        pref().putBoolean("PREF_ENABLE_PASSCODE", true);
        NorvoDexFragment fragment = open();

        fragment.requireView().findViewById(R.id.buttonSetPassword).performClick();
        ShadowActivity.IntentForResult change = nextForResult(PasscodeActivity.class);
        assertEquals(PasscodeActivity.PasscodeMode.CHANGE.ordinal(), change.intent.getIntExtra("data", -1));
        // A RESULT_OK carrying the new passcode under "data" is stored exactly as given.
        shadowOf(main).receiveResult(change.intent, Activity.RESULT_OK, new Intent().putExtra("data", "24680"));
        assertEquals("24680", pref().getString("PREF_PASSCODE", ""));
        assertQuestionScreenOpened();

        fragment.requireView().findViewById(R.id.buttonSetQuestion).performClick();
        ShadowActivity.IntentForResult check = nextForResult(PasscodeActivity.class);
        assertEquals(PasscodeActivity.PasscodeMode.CHECK_TO_SET_QUESTION.ordinal(), check.intent.getIntExtra("data", -1));
        // Backing out of the check opens nothing; passing it opens the question screen.
        PasscodeActivity backedOut = startPasscode(check.intent);
        // The result the passcode screen sets on back is forwarded unchanged.
        backedOut.onBackPressed();
        shadowOf(main).receiveResult(check.intent, shadowOf(backedOut).getResultCode(), shadowOf(backedOut).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
        fragment.requireView().findViewById(R.id.buttonSetQuestion).performClick();
        check = nextForResult(PasscodeActivity.class);
        // A RESULT_OK opens the question screen even with empty extras.
        shadowOf(main).receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        assertQuestionScreenOpened();
    }
}
