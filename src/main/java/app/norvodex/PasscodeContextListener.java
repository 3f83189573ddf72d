/*
 * Runs Hilt injection on a PasscodeBaseActivity when its context becomes available.
 */
package app.norvodex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;

public final class PasscodeContextListener implements OnContextAvailableListener {
    public final PasscodeBaseActivity activity;
    
    public PasscodeContextListener(PasscodeBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        // The injected flag keeps injection to a single run if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((PasscodeInjector) activity.generatedComponent()).injectPasscodeActivity((PasscodeActivity) activity);
        }
    }
}
