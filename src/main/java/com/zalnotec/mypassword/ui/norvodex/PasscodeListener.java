/*
 * Reacts to passcode entry results for PasscodeActivity, reading and changing the activity's mode,
 * wrongCount, isChecking and binding fields. In CHECK mode it keeps the wrong-attempt count and
 * lockout time in preferences. In every mode a successful entry ends the activity with a result,
 * except the first step of CHANGE.
 */
package com.zalnotec.mypassword.ui.norvodex;

import com.zalnotec.mypassword.R;

import ji.norvodex.PasscodeView;

import app.ui.binding.PasscodeBinding;

public final class PasscodeListener implements PasscodeView.PasscodeViewListener {

  public final PasscodeActivity activity;

  public PasscodeListener(PasscodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFail(String wrongAttempt) {
    // Failures in SET, CHANGE and CHECK_TO_SET_QUESTION modes are not counted.
    if (activity.mode == PasscodeActivity.PasscodeMode.CHECK) {
      activity.wrongCount++;
      activity.pref.putInt("PREF_COUNT_WRONG_PASSCODE", activity.wrongCount);
      // Every failure from the fifth onward refreshes the timestamp, so with a count of 7 it holds
      // the time of the seventh failure.
      if (activity.wrongCount >= 5) {
        activity.pref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", System.currentTimeMillis());
      }
      // Runs after both values are stored, so it sees the updated count and time.
      activity.checkLockout();
    }
  }

  @Override
  public final void onSuccess(String passcode) {
    switch (activity.mode) {
      case CHECK:
        // Reset on success
        activity.pref.putInt("PREF_COUNT_WRONG_PASSCODE", 0);
        activity.pref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", 0);
        PasscodeActivity.returnResult(activity, passcode);
        break;
      case SET:
      case CHECK_TO_SET_QUESTION:
        PasscodeActivity.returnResult(activity, passcode);
        break;
      case CHANGE:
        // CHANGE takes two successes: the first sets isChecking and switches the view to
        // set-passcode entry, and the second returns the new passcode.
        if (activity.isChecking) {
          PasscodeActivity.returnResult(activity, passcode);
        } else {
          activity.isChecking = true;
          ((PasscodeBinding) activity.binding).passcodeView.setFirstInput(activity.getString(R.string.plock_first_input_tip));
          ((PasscodeBinding) activity.binding).passcodeView.prevInput();
          ((PasscodeBinding) activity.binding).passcodeView.setPasscodeType(PasscodeView.TYPE_SET_PASSCODE);
        }
        break;
    }
  }
}
