/*
 * Runs Hilt injection on a SetQuestionBaseActivity once its context becomes available.
 */
package app.norvodex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;

public final class SetQuestionContextListener implements OnContextAvailableListener {
    public final SetQuestionBaseActivity activity;
    
    public SetQuestionContextListener(SetQuestionBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        // The injected flag keeps injection to a single run if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((SetQuestionInjector) activity.generatedComponent()).injectSetQuestionActivity((SetQuestionActivity) activity);
        }
    }
}
