/*
 * Handles passcode results on the prompt screen and keeps the wrong-attempt count and lockout time
 * in the activity's preferences. A success resets both and shows the main view. A failure stores
 * the new count and then asks the activity to check the lockout.
 */
package app.ui.listeners;

import com.zalnotec.mypassword.ui.PromptActivity;

import ji.norvodex.PasscodeView;

public final class PasscodeAttemptListener implements PasscodeView.PasscodeViewListener {
    public final PromptActivity activity;

    public PasscodeAttemptListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String pass) {
        this.activity.sharePref.putInt("PREF_COUNT_WRONG_PASSCODE", 0);
        this.activity.sharePref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L);
        this.activity.showMainView();
    }

    @Override
    public final void onFail(String pass) {
        // Pre-increment, so the field and the stored value hold the same new count, e.g. 4 becomes
        // 5.
        int count = ++this.activity.wrongPasscodeCount;
        this.activity.sharePref.putInt("PREF_COUNT_WRONG_PASSCODE", count);
        // From the fifth wrong attempt on, remember when the lockout started
        if (this.activity.wrongPasscodeCount >= 5) {
            this.activity.sharePref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", System.currentTimeMillis());
        }
        this.activity.checkLockout();
    }
}
