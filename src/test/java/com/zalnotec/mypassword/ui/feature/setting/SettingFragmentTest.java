/*
 * Drives the settings screen end to end under Robolectric with a paused main looper. Each test
 * resets the app, starts MainActivity, taps the settings button and takes the fragment the
 * navigation host now shows. Rows are tapped through their views, and each tap is followed by
 * AppTestSupport.idle, because with a paused looper nothing a click queues has run until the
 * looper is drained. Results are read back from three places: the SharePref held by the app's
 * generated component, dialog fragments among the settings fragment's children, and the intents
 * recorded by the activity's shadow.
 */
package com.zalnotec.mypassword.ui.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.pref.SharePref;
import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.ApplicationComponentImpl;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.zalnotec.mypassword.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Locale;

import app.ui.dialog.LanguageDialog;
import app.vault.Language;
import ji.common.ui.ConfirmDialog;

/** The settings screen, opened from Home's drawer, row by row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingFragmentTest {

    private MainActivity activity;
    /**
     * Reassigned before every test. Dialog lookups search this fragment's child manager, so it
     * must be the instance actually on screen.
     */
    private SettingFragment fragment;

    @Before
    public void openSettings() {
        // The reset comes first because the tests' first checks expect the starting state: the
        // autofill switch checked and English shown.
        AppTestSupport.resetApp();
        activity = AppTestSupport.startMain();
        activity.findViewById(R.id.buttonSettings).performClick();
        // The navigation to settings is only queued by the click. Idle must run before the host's
        // primary fragment is read, or the cast below would meet the previous screen.
        AppTestSupport.idle();
        fragment = (SettingFragment) current(activity);
    }

    /**
     * Asks the NavHostFragment's child manager for its primary navigation fragment, which is the
     * destination currently shown.
     */
    static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reaches the SharePref that the app's generated component provides, so values written by the
     * fragment can be read back here.
     */
    private SharePref prefs() {
        return ((ApplicationComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent())
                .sharePref.get();
    }

    /**
     * Taps a row, drains the looper and returns the next intent started from the activity, or null
     * if none was started. Robolectric removes the intent from the shadow's queue as it returns
     * it, so each call reads a fresh one.
     */
    private Intent clickRow(int id) {
        fragment.requireView().findViewById(id).performClick();
        AppTestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first child fragment that is an instance of type, or null if there is none.
     * Tests use it to check whether a dialog is showing.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void autofillSwitchStoresTheChoiceAndAsksForTheSystemSetting() {
        SwitchCompat autofill = fragment.requireView().findViewById(R.id.swEnableAutoFill);
        assertTrue(autofill.isChecked());
        autofill.performClick();
        AppTestSupport.idle();
        // The default passed is true, so this check also fails if the tap never wrote the key.
        assertFalse(prefs().getBoolean("pref_auto_fill", true));
        // Turned off: nothing to ask. Turned on with no autofill service: the system setting.
        assertNull(dialog(ConfirmDialog.class));
        autofill.performClick();
        AppTestSupport.idle();
        // Here the default is false for the same reason: only a stored true passes.
        assertTrue(prefs().getBoolean("pref_auto_fill", false));
        ConfirmDialog ask = dialog(ConfirmDialog.class);
        assertNotNull(ask);
        ask.requireView().findViewById(R.id.buttonConfirm).performClick();
        AppTestSupport.idle();
        // The autofill settings screen is started for a result, so it is taken from the for-result
        // queue rather than from getNextStartedActivity.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.REQUEST_SET_AUTOFILL_SERVICE", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void languageRowPicksALanguageAndRestartsIntoTheSplash() {
        TextView shown = fragment.requireView().findViewById(R.id.tvLanguage);
        assertEquals(Language.ENGLISH.previewName, shown.getText().toString());
        fragment.requireView().findViewById(R.id.buttonLanguage).performClick();
        AppTestSupport.idle();
        LanguageDialog languageDialog = dialog(LanguageDialog.class);
        assertNotNull(languageDialog);
        RecyclerView rows = languageDialog.requireView().findViewById(R.id.recyclerView);
        // RecyclerView creates no row views until it is measured and laid out. An exact 1000 by
        // 4000 pixel size gives it room to bind the row at NEW_ZEALAND's position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        // Adapter positions follow the Language enum's ordinal order, so an ordinal selects that
        // language's row.
        rows.findViewHolderForAdapterPosition(Language.NEW_ZEALAND.ordinal()).itemView.performClick();
        languageDialog.requireView().findViewById(R.id.buttonSave).performClick();
        AppTestSupport.idle();

        assertEquals(Language.NEW_ZEALAND.previewName, shown.getText().toString());
        // The choice is stored as the enum ordinal under PREF_LANG. The default of -1 makes a
        // missing key fail the check.
        assertEquals(Language.NEW_ZEALAND.ordinal(), activity.sharePref.getInt("PREF_LANG", -1).intValue());
        assertEquals(new Locale("nl", "NL"), Locale.getDefault());
        ConfirmDialog restart = dialog(ConfirmDialog.class);
        restart.requireView().findViewById(R.id.buttonConfirm).performClick();
        AppTestSupport.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The language change set the JVM default locale. This puts it back so code run later in
        // the same JVM sees English, but it runs only if every assertion above passed.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void storeShareAndMailRowsOpenTheirPages() {
        Intent rate = clickRow(R.id.buttonRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), rate.getDataString());

        Intent share = clickRow(R.id.buttonShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        Intent feedback = clickRow(R.id.buttonFeedback);
        // Feedback wraps the mail intent in a chooser, so the SENDTO intent is unpacked from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        // The more-apps row is checked only by its data string.
        Intent moreApps = clickRow(R.id.buttonMoreApp);
        assertEquals("market://search?q=pub:Sample+Apps", moreApps.getDataString());
    }

    @Test
    public void privacyPolicyOpenedHereOnlyCloses() {
        Intent policy = clickRow(R.id.buttonPrivacyPolicy);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // PolicyActivity is built from the recorded intent, so it starts with exactly the extras
        // the settings row gave it.
        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        AppTestSupport.idle();
        policyActivity.findViewById(R.id.btn_open).performClick();
        AppTestSupport.idle();
        // When opened from settings, the policy button only finishes the activity and starts
        // nothing after it.
        assertTrue(policyActivity.isFinishing());
        assertNull(shadowOf(policyActivity).getNextStartedActivity());
    }

    @Test
    public void versionIsShownAndBackReturnsHome() {
        TextView version = fragment.requireView().findViewById(R.id.tvVersion);
        // The version text is expected to be "1.5" put through the format_version string.
        assertEquals(activity.getString(R.string.format_version, "1.5"), version.getText().toString());
        // Tapping the toolbar's navigation icon pops settings off the back stack, so the host's
        // primary fragment becomes HomeFragment again.
        AppTestSupport.tapNavigation(fragment.requireView().findViewById(R.id.toolbar));
        assertTrue(current(activity) instanceof HomeFragment);
    }
}
