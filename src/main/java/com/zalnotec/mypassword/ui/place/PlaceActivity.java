/*
 * Steps through first-run setup: set a passcode, then a security question, then open the splash
 * screen. The current step is kept as a SetupStep ordinal under PREF_STEP_INSTALL, so a restart
 * resumes where setup stopped. onCreate launches the screen for the stored step, and
 * onActivityResult saves each result and advances the step before starting the next screen.
 */
package com.zalnotec.mypassword.ui.place;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.zalnotec.mypassword.ui.splash.SplashActivity;
import com.dalrovio.pref.SharePref;

import app.vault.SetupStep;

import app.place.PlaceBaseActivity;

public class PlaceActivity extends PlaceBaseActivity {

  public SharePref prefs;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The stored int is used as an index into SetupStep.values(), and with nothing stored, index 0
    // selects the first constant.
    switch (SetupStep.values()[prefs.getInt("PREF_STEP_INSTALL", 0)]) {
      case SET_PASS:
        Log.e("Lock", "start set pass");
        Intent intent = new Intent(this, PasscodeActivity.class);
        intent.putExtra("data", PasscodeActivity.PasscodeMode.SET.ordinal());
        intent.putExtra("allow_back", false);
        // Back is disabled on the passcode screen, and request code 3 is handled in
        // onActivityResult.
        startActivityForResult(intent, 3);
        break;
      case SET_QUESTION:
        SetQuestionActivity.launchSetQuestionForResult(this);
        break;
      case COMPLETE:
        Intent intentSplash = new Intent(this, SplashActivity.class);
        // These flags clear the task, so the splash screen replaces this activity and the rest of
        // the back stack.
        intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentSplash);
        break;
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 3:
        // Only a missing result intent ends setup here; the resultCode is not checked for this
        // request.
        if (data == null) {
          finish();
        } else {
          String passcode = data.getStringExtra("data");
          prefs.putString("PREF_PASSCODE", passcode);
          prefs.putBoolean("PREF_ENABLE_FINGER_PRINT", true);
          // The step is advanced before the question screen opens, so if the app is restarted it
          // goes straight to the question step.
          prefs.putInt("PREF_STEP_INSTALL", SetupStep.SET_QUESTION.ordinal());
          SetQuestionActivity.launchSetQuestionForResult(this);
        }
        break;
      case 6:
        if (resultCode == RESULT_OK) {
          // The step becomes COMPLETE only when the question screen returns RESULT_OK, and the
          // splash is told to skip the passcode check.
          prefs.putInt("PREF_STEP_INSTALL", SetupStep.COMPLETE.ordinal());
          prefs.putBoolean("PREF_ENABLE_PASSCODE", true);
          Intent intentSplash = new Intent(this, SplashActivity.class);
          intentSplash.putExtra("skip_check_pass", true);
          intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intentSplash);
        } else {
          // Any other result closes this screen with the step left at SET_QUESTION, so the next
          // launch reopens the question screen.
          finish();
        }
        break;
    }
  }

}
