/*
 * Starts the app fresh, opens the generator from Home's drawer and drives it through its real
 * widgets: the length seek bar, the character-set switches, the generate and copy buttons and the
 * toolbar's navigation button. The main looper is paused, so after a step that posts work
 * AppTestSupport.idle() must run before results are read. current() reads the navigation host's
 * primary fragment to tell which screen is showing.
 */
package com.zalnotec.mypassword.ui.feature.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The password generator, opened from Home's drawer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PasswordGeneratorFragmentTest {

    private MainActivity activity;

    /**
     * resetApp runs before startMain so each test opens on a fresh app; the final idle lets
     * navigation to the generator finish before a test reads its views.
     */
    @Before
    public void openGenerator() {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startMain();
        activity.findViewById(R.id.buttonPasswordGenerator).performClick();
        AppTestSupport.idle();
    }

    /**
     * The nav host's child manager holds the destination fragments, and its primary navigation
     * fragment is the one on screen.
     */
    private Object current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void generatesAPasswordOfTheChosenLengthAndSets() {
        assertTrue(current() instanceof PasswordGeneratorFragment);
        SeekBar length = activity.findViewById(R.id.spLength);
        TextView label = activity.findViewById(R.id.tvLength);
        TextView password = activity.findViewById(R.id.tvPassword);
        // The password shown on open is already as long as the seek bar's starting value.
        assertEquals(length.getProgress(), password.length());

        // The label follows the seek bar; with only digits enabled, a 20-character password must
        // be all digits.
        length.setProgress(20);
        assertEquals("20", label.getText().toString());
        ((SwitchCompat) activity.findViewById(R.id.sw_alpha_upper_case)).setChecked(false);
        ((SwitchCompat) activity.findViewById(R.id.sw_alpha_lower_case)).setChecked(false);
        ((SwitchCompat) activity.findViewById(R.id.swSpecial)).setChecked(false);
        ((SwitchCompat) activity.findViewById(R.id.swNumber)).setChecked(true);
        String before = password.getText().toString();
        activity.findViewById(R.id.btnGenerator).performClick();
        String generated = password.getText().toString();
        // Comparing with the earlier text shows the click produced a new password instead of
        // leaving the old one.
        assertNotEquals(before, generated);
        assertTrue(generated, generated.matches("[0-9]{20}"));
        // Look-alike characters excluded: no 0 or 1 among the digits.
        AppTestSupport.tap(activity.findViewById(R.id.swExclude));
        activity.findViewById(R.id.btnGenerator).performClick();
        assertTrue(password.getText().toString().matches("[2-9]{20}"));
        // The exclude switch is tapped back off so it does not carry into the empty-set check
        // below.
        AppTestSupport.tap(activity.findViewById(R.id.swExclude));

        // With no set chosen the generator throws and the screen shows an empty password.
        ((SwitchCompat) activity.findViewById(R.id.swNumber)).setChecked(false);
        activity.findViewById(R.id.btnGenerator).performClick();
        assertEquals("", password.getText().toString());
    }

    @Test
    public void copyPutsThePasswordOnTheClipboardAndBackReturnsHome() {
        activity.findViewById(R.id.btnGenerator).performClick();
        String shown = ((TextView) activity.findViewById(R.id.tvPassword)).getText().toString();
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "password" and its first item is exactly the text shown.
        assertEquals("password", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The toolbar's navigation button leaves the generator and Home is on screen again.
        AppTestSupport.tapNavigation(activity.findViewById(R.id.toolbar));
        assertTrue(current() instanceof HomeFragment);
    }
}
