/*
 * Screen for choosing a security question and answer, used both when setting one up and in a
 * forgot-passcode flow. The two static launchers start it for a result with different extras, and
 * onViewCreated reads those extras into forgotMode, returnResult and the back-navigation setting.
 * createBinding must find every required view, or it throws naming the first one that is missing.
 * The save button and toolbar navigation are handled by listener objects that receive this
 * activity.
 */
package com.zalnotec.mypassword.ui.norvodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnotec.mypassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dalrovio.pref.SharePref;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.norvodex.SetQuestionBaseActivity;
import app.norvodex.QuestionAdapter;
import app.norvodex.ClickAction;
import app.ui.dialog.ViewClickListener;
import app.ui.binding.SetQuestionBinding;
import app.theme.AppTheme;

public class SetQuestionActivity extends SetQuestionBaseActivity {

  /**
   * Spinner index used when no question index has been stored in preferences.
   */
  public static final int DEFAULT_POSITION = 0;
  public SharePref prefs;

  /**
   * Both flags are false unless the matching boolean extra is true, and both are false when there
   * is no intent.
   */
  public boolean forgotMode;
  public boolean returnResult;

  @Override
  public final void initTheme() {
    // The theme id comes from preferences and falls back to the default theme color's id when none
    // is stored.
    setTheme(prefs.getInt("prefThemeId", AppTheme.defaultColor.themeId));
  }

  @Override
  public final ViewBinding createBinding() {
    // Inflated with no parent because the returned binding's root, cast to LinearLayout, becomes
    // the content view.
    View view = getLayoutInflater().inflate(R.layout.activity_set_question, null, false);
    // Id of the view being looked up, reported if it is missing
    int id = R.id.buttonSave;
    // The lookups are nested so that id holds the first missing view when the exception below is
    // thrown.
    MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonSave);
    if (buttonSave != null) {
      id = R.id.editAnswer;
      EditText editAnswer = (EditText) ViewBindings.findChildViewById(view, R.id.editAnswer);
      if (editAnswer != null) {
        id = R.id.spinnerQuestion;
        Spinner spinnerQuestion = (Spinner) ViewBindings.findChildViewById(view, R.id.spinnerQuestion);
        if (spinnerQuestion != null) {
          id = R.id.toolbar;
          MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
          if (toolbar != null) {
            id = R.id.tvMessage;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
            if (tvMessage != null) {
              return new SetQuestionBinding((LinearLayout) view, buttonSave, editAnswer, spinnerQuestion, toolbar, tvMessage);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onViewCreated(Bundle savedInstanceState) {
    ((SetQuestionBinding) binding).toolbar.setNavigationOnClickListener(new ViewClickListener(this, 3));
    ((SetQuestionBinding) binding).buttonSave.setOnClickListener(new ClickAction(this, 0));
    QuestionAdapter adapter = new QuestionAdapter(this);
    ((SetQuestionBinding) binding).spinnerQuestion.setAdapter(adapter);
    forgotMode = getIntent() != null && getIntent().getBooleanExtra("data", false);
    returnResult = getIntent() != null && getIntent().getBooleanExtra("result", false);
    // In forgot mode the explanatory message is hidden and the button and title change to the
    // forgot-passcode text.
    if (forgotMode) {
      ((SetQuestionBinding) binding).tvMessage.setVisibility(View.GONE);
      ((SetQuestionBinding) binding).buttonSave.setText(getString(R.string.forgot_passcode));
      ((SetQuestionBinding) binding).toolbar.setTitle(R.string.forgot_passcode);
      ((SetQuestionBinding) binding).spinnerQuestion.setSelection(prefs.getInt("PREF_PASSCODE_QUESTION", DEFAULT_POSITION));
    }
    // Back navigation stays available unless the extra is explicitly false, as
    // launchSetQuestionForResult sets it.
    if (!getIntent().getBooleanExtra("allow_back", true)) {
      ((SetQuestionBinding) binding).toolbar.setNavigationIcon(null);
    }
  }

  /**
   * Request code 2; only the data extra is set, so returnResult stays false and back navigation
   * stays allowed.
   */
  public static void launchForgotQuestion(Activity activity) {
    Intent intent = new Intent(activity, SetQuestionActivity.class);
    intent.putExtra("data", true);
    activity.startActivityForResult(intent, 2);
  }

  /**
   * Request code 6 is the one PlaceActivity handles after the passcode step of setup.
   */
  public static void launchSetQuestionForResult(Activity activity) {
    Intent intent = new Intent(activity, SetQuestionActivity.class);
    intent.putExtra("result", true);
    intent.putExtra("allow_back", false);
    activity.startActivityForResult(intent, 6);
  }
}
