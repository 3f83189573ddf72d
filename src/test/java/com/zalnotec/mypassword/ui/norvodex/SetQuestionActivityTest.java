/*
 * Checks SetQuestionActivity in its two uses: choosing a security question and answer, and
 * answering that question from the passcode screen's forgot path. Both tests go through the save
 * helper, which types an answer and presses save. They read the outcome from toasts, from the
 * PREF_PASSCODE_QUESTION and PREF_PASSCODE_ANSWER preferences and from the activity's result. The
 * forgot test takes the intent that PasscodeActivity itself starts, so it also covers the extras
 * that screen sends.
 */
package com.zalnotec.mypassword.ui.norvodex;

import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.passcodeIntent;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.pref;
import static com.zalnotec.mypassword.ui.norvodex.LockTestSupport.startPasscode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The security question: set it, and answer it when the passcode is forgotten. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SetQuestionActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    private static SetQuestionActivity start(Intent intent) {
        // setup runs create, start and resume, and idle then lets posted work finish before the
        // test reads any views.
        SetQuestionActivity activity = Robolectric.buildActivity(SetQuestionActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    private static void save(SetQuestionActivity activity, String answer) {
        ((EditText) activity.findViewById(R.id.editAnswer)).setText(answer);
        // The text is set before the click, so the save handler reads this answer; idle lets any
        // toast or finish that it posts take effect.
        activity.findViewById(R.id.buttonSave).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void setQuestion_needsAnAnswerAndSavesTheChosenQuestion() {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        // Launched with result set to true and allow_back set to false, the screen is expected to
        // end with RESULT_OK after a successful save.
        intent.putExtra("allow_back", false);
        SetQuestionActivity activity = start(intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SetQuestionActivity.class));
        Spinner spinner = activity.findViewById(R.id.spinnerQuestion);
        assertEquals(activity.getResources().getStringArray(R.array.passcode_question).length, spinner.getCount());
        // The spinner holds one entry per passcode_question item; index 2 is the value expected
        // back in PREF_PASSCODE_QUESTION.
        spinner.setSelection(2);

        // An empty answer is refused with a toast and the screen stays open.
        save(activity, "");
        assertEquals(activity.getString(R.string.error_anwer_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        save(activity, "Rex");
        assertEquals(activity.getString(R.string.plock_set_answer_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, (int) pref().getInt("PREF_PASSCODE_QUESTION", 0));
        assertEquals("Rex", pref().getString("PREF_PASSCODE_ANSWER", ""));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void forgot_theRightAnswerInAnyCaseResetsThePasscode() {
        pref().putString("PREF_PASSCODE", "12345");
        pref().putInt("PREF_COUNT_WRONG_PASSCODE", 3);
        pref().putInt("PREF_PASSCODE_QUESTION", 2);
        pref().putString("PREF_PASSCODE_ANSWER", "Rex");
        PasscodeActivity passcode = startPasscode(passcodeIntent(PasscodeActivity.PasscodeMode.CHECK));
        passcode.findViewById(R.id.buttonForgot).performClick();
        Intent forgot = shadowOf(passcode).getNextStartedActivityForResult().intent;

        SetQuestionActivity activity = start(forgot);
        // The stored question index is preselected, so the user answers the question they chose.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinnerQuestion)).getSelectedItemPosition());
        save(activity, "");
        assertEquals(activity.getString(R.string.error_anwer_empty), ShadowToast.getTextOfLatestToast());
        save(activity, "Max");
        assertEquals(activity.getString(R.string.error_anwer_not_correct), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A wrong answer leaves the stored passcode unchanged.
        assertEquals("12345", pref().getString("PREF_PASSCODE", ""));

        // The stored answer is Rex and rEX is accepted, so matching ignores case. A correct answer
        // resets the passcode to 00000, clears the wrong count and finishes with RESULT_OK.
        save(activity, "rEX");
        assertEquals(activity.getString(R.string.forgot_passcode_success, "00000"), ShadowToast.getTextOfLatestToast());
        assertEquals("00000", pref().getString("PREF_PASSCODE", ""));
        assertEquals(0, (int) pref().getInt("PREF_COUNT_WRONG_PASSCODE", -1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
