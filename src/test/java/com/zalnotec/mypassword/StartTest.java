/*
 * Drives the real start sequence one activity at a time. Robolectric does not start activities
 * itself, so each step reads the intent the app asked for with nextStarted, launches that class
 * with launch, and, for screens that return a result, hands the finished activity's result to its
 * caller with returnResult. Preferences are seeded and checked through the same SharePref the
 * app's component holds. setUp clears static state and reattaches the process lifecycle so the
 * foreground lock can fire. tearDown clears the database-file property so that later tests start
 * without a file.
 */
package com.zalnotec.mypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrovio.pref.SharePref;
import com.google.firebase.database.FirebaseDatabase;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.zalnotec.mypassword.ui.place.PlaceActivity;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.zalnotec.mypassword.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import app.ui.binding.PasscodeBinding;
import app.ui.binding.SetQuestionBinding;
import app.vault.SetupStep;
import com.ji.adshelper.ads.AdUnitIds;
import ji.purchase.BillingProcessor;
import ji.norvodex.PasscodeView;

/** The start of the app, from the launcher: first run, later run, and the lock on return. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        AppTestSupport.startProcessLifecycle();
    }

    @After
    public void tearDown() {
        // Only the database test sets this property. Clearing it keeps later tests' MainActivity
        // off that file.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    @Test
    public void firstRunGoesFromPolicyThroughSetupToHome() {
        PolicyActivity policy = launch(PolicyActivity.class, launcherIntent());
        // What App.onCreate set up: unpaid billing (no store), English, the ad unit ids.
        assertFalse(BillingProcessor.isPurchased());
        assertEquals(Locale.ENGLISH, Locale.getDefault());
        assertEquals(policy.getString(R.string.open_ad_unit_id), AdUnitIds.openAdId);
        // peek leaves the queue untouched, unlike getNextStartedActivity.
        assertNull("a first run stays on the policy screen", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(policy.findViewById(R.id.btn_open).isShown());
        policy.findViewById(R.id.btn_open).performClick();

        PlaceActivity place = launch(PlaceActivity.class, nextStarted(PlaceActivity.class));
        Intent setPass = nextStarted(PasscodeActivity.class);
        // The mode travels as its ordinal in the "data" extra. The -1 default makes a missing
        // extra fail.
        assertEquals(PasscodeActivity.PasscodeMode.SET.ordinal(), setPass.getIntExtra("data", -1));
        PasscodeActivity passcode = launch(PasscodeActivity.class, setPass);
        type(passcode, "13579");
        // The first entry only asks for confirmation, so the screen stays open until the second.
        assertFalse("one entry is not enough", passcode.isFinishing());
        type(passcode, "13579");
        // Robolectric does not deliver results by itself. PlaceActivity receives this one and
        // moves on to the next setup step.
        returnResult(passcode, place, setPass);
        assertEquals("13579", prefs().getString("PREF_PASSCODE", ""));

        Intent question = nextStarted(SetQuestionActivity.class);
        SetQuestionActivity setQuestion = launch(SetQuestionActivity.class, question);
        ((SetQuestionBinding) setQuestion.binding).editAnswer.setText("Rex");
        setQuestion.findViewById(R.id.buttonSave).performClick();
        returnResult(setQuestion, place, question);
        assertEquals("Rex", prefs().getString("PREF_PASSCODE_ANSWER", ""));
        // The setup step is stored as the enum's ordinal.
        assertEquals(SetupStep.COMPLETE.ordinal(), (int) prefs().getInt("PREF_STEP_INSTALL", 0));
        assertTrue(prefs().getBoolean("PREF_ENABLE_PASSCODE", false));

        Intent splashIntent = nextStarted(SplashActivity.class);
        // A true skip_check_pass lets the splash go to Main without a CHECK lock.
        assertTrue("the passcode was just set", splashIntent.getBooleanExtra("skip_check_pass", false));
        SplashActivity splash = launchSplash(splashIntent);
        assertTrue("unpaid: the splash tells about ads", splash.findViewById(R.id.tv_message_ads).isShown());
        assertHome(launch(MainActivity.class, nextStarted(MainActivity.class)));
        // The true default makes the assertion fail if the key was never written.
        assertFalse(prefs().getBoolean("PREF_FIRST_TIME_INSTALL_APP", true));
    }

    @Test
    public void laterRunAsksForThePasscodeThenShowsHome() {
        completeSetup();
        PolicyActivity policy = launch(PolicyActivity.class, launcherIntent());
        // A finished setup keeps the policy's open button hidden.
        assertFalse("the policy screen stays hidden", policy.findViewById(R.id.btn_open).isShown());
        launch(PlaceActivity.class, nextStarted(PlaceActivity.class));
        SplashActivity splash = launchSplash(nextStarted(SplashActivity.class));

        Intent check = nextStarted(PasscodeActivity.class);
        assertEquals(PasscodeActivity.PasscodeMode.CHECK.ordinal(), check.getIntExtra("data", -1));
        PasscodeActivity passcode = launch(PasscodeActivity.class, check);
        // A wrong code counts one failure and opens nothing, as the next two assertions show.
        type(passcode, "24680");
        assertFalse("a wrong passcode keeps the lock", passcode.isFinishing());
        assertEquals(1, (int) prefs().getInt("PREF_COUNT_WRONG_PASSCODE", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(passcode, "13579");
        returnResult(passcode, splash, check);
        // The -1 default shows that the key was written back as 0, not merely missing.
        assertEquals(0, (int) prefs().getInt("PREF_COUNT_WRONG_PASSCODE", -1));
        assertHome(launch(MainActivity.class, nextStarted(MainActivity.class)));
    }

    @Test
    public void returnToForegroundLocksMainWithThePasscode() {
        completeSetup();
        // The app comes to the front with its launcher, which hands over to Main.
        ActivityController<PolicyActivity> launcher = Robolectric.buildActivity(PolicyActivity.class, launcherIntent()).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        launcher.pause().stop().destroy();
        AppTestSupport.idle();
        // getNextStartedActivity consumes this start, so the next check sees only later ones.
        nextStarted(PlaceActivity.class);
        assertNull("no lock while the app stays in front", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        main.pause().stop();
        // With Main stopped, no activity is started. Idling one second lets the process owner's
        // delayed stop report run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Restarting Main makes the owner dispatch ON_START, and App answers that with the lock.
        main.restart().resume();
        AppTestSupport.idle();

        Intent lock = nextStarted(PasscodeActivity.class);
        assertTrue(lock.getBooleanExtra("isFromApplication", false));
        assertEquals(PasscodeActivity.PasscodeMode.CHECK.ordinal(), lock.getIntExtra("data", -1));
        PasscodeActivity passcode = launch(PasscodeActivity.class, lock);
        assertFalse("the lock from the background cannot be backed out of", passcode.canGoBack);
        type(passcode, "13579");
        // A correct code finishes the lock and returns to the Main that is still running.
        assertTrue(passcode.isFinishing());
        assertNull("Main still runs: no second Main", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the passcode off, a return to the foreground opens no lock.
        prefs().putBoolean("PREF_ENABLE_PASSCODE", false);
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        main.restart().resume();
        AppTestSupport.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mainReadsTheApp52NodeFromTheDatabaseFile() throws Exception {
        MainActivity without = AppTestSupport.startMain();
        // Without the file property, the app52 node has no children and the fields stay null.
        assertNull("no file: the node has no children", without.userName);

        File file = folder.newFile("database.json");
        // Children "a" then "b". The assertions below take their values from "b", the last one
        // read.
        Files.write(file.toPath(), ("{\"app52\": {"
                + "\"a\": {\"name\": \"First\", \"number\": 1},"
                + "\"b\": {\"name\": \"Vault\", \"des\": \"d\", \"image\": \"i\", \"screen\": \"s\","
                + " \"link\": \"l\", \"pack\": \"p\", \"number\": 7}}}").getBytes(StandardCharsets.UTF_8));
        // Set before startMain because the node is read when Main starts.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getAbsolutePath());
        MainActivity main = AppTestSupport.startMain();
        assertEquals("the last child wins", "Vault", main.userName);
        assertEquals("d", main.userDescription);
        assertEquals("p", main.userPackage);
        assertEquals(Integer.valueOf(7), main.userNumber);
    }

    @Test
    public void mainAppliesTheSavedTheme() {
        // The stored theme id is a style resource id.
        prefs().putInt("prefThemeId", R.style.AppTheme);
        MainActivity main = AppTestSupport.startMain();
        assertEquals(R.style.AppTheme, (int) shadowOf(main).callGetThemeResId());
        // This static flag survives between tests; resetApp clears it.
        assertTrue(MainActivity.isRunning);
    }

    // ---- helpers ----

    private static SharePref prefs() {
        // The same instance the app uses, so writes here are visible to the app.
        return ((ApplicationComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).sharePref.get();
    }

    /** The state a finished setup leaves: policy accepted, passcode 13579 set and on. */
    private static void completeSetup() {
        prefs().putBoolean("PREF_FIRST_TIME_INSTALL_APP", false);
        prefs().putString("PREF_PASSCODE", "13579");
        prefs().putInt("PREF_STEP_INSTALL", SetupStep.COMPLETE.ordinal());
        prefs().putBoolean("PREF_ENABLE_PASSCODE", true);
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through resume, and idle runs the work it posted, including any
        // next start.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    /** The splash runs its animation, hears that no ad came and moves on. */
    private static SplashActivity launchSplash(Intent intent) {
        SplashActivity splash = launch(SplashActivity.class, intent);
        // This moves the paused main looper's clock ahead 1100 ms and runs every post due in that
        // span.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return splash;
    }

    private static Intent nextStarted(Class<? extends Activity> expected) {
        // This consumes the intent, so each start is checked once and in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("expected " + expected.getSimpleName() + " to start", intent);
        // Needs an explicit component; an implicit intent makes getComponent() return null.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void returnResult(Activity finished, Activity caller, Intent request) {
        // Asserted first so that a screen that did not finish fails here and not at the result.
        assertTrue(finished.isFinishing());
        // Robolectric pairs the request intent with the request code the caller used, then calls
        // the caller's onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTestSupport.idle();
    }

    /** Types on the passcode screen's own keys. */
    private static void type(PasscodeActivity activity, String code) {
        PasscodeView view = ((PasscodeBinding) activity.binding).passcodeView;
        for (char digit : code.toCharArray()) {
            // digit - '0' turns the character '7' into the int 7, which is matched against the
            // key's tag.
            key(view, digit - '0').performClick();
        }
        AppTestSupport.idle();
    }

    private static View key(View view, int digit) {
        // Only an Integer tag can match, so a null tag or a String "7" does not.
        if (Integer.valueOf(digit).equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), digit);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no view in the subtree carries the tag. The caller then fails with a
        // NullPointerException on performClick.
        return null;
    }

    private static void assertHome(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the destination currently shown.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue("Home is on screen", shown instanceof HomeFragment);
        // Resumed and shown, so Home is visible on screen and not merely created.
        assertTrue(shown.isResumed() && shown.getView().isShown());
    }
}
