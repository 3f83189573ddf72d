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
        PromptActivity act = this.activity;
        // A correct passcode clears both the failure count and the lockout start time.
        act.sharePref.putInt("PREF_COUNT_WRONG_PASSCODE", 0);
        act.sharePref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L);
        this.activity.showMainView();
    }

    @Override
    public final void onFail(String pass) {
        PromptActivity act = this.activity;
        // Increments the in-memory counter and persists the new value.
        int count = ++act.wrongPasscodeCount;
        act.sharePref.putInt("PREF_COUNT_WRONG_PASSCODE", count);
        act = this.activity;
        // From the fifth wrong attempt on, remember when the lockout started
        if (act.wrongPasscodeCount >= 5) {
            act.sharePref.putLong("PREF_LAST_TIME_WRONG_PASSCODE", System.currentTimeMillis());
        }
        // Runs after the count and timestamp are stored. On the fifth failure, for example, the
        // lockout start is already saved.
        this.activity.checkLockout();
    }
}
