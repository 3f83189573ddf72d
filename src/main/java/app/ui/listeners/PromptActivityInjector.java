/*
 * Injects an InjectablePromptActivity once its context becomes available. The injected flag, set
 * before injecting, makes repeat callbacks return early. The Hilt component is cast to
 * PromptActivityInjectionTarget and the activity to PromptActivity; either cast throws
 * ClassCastException if they do not match.
 */
package app.ui.listeners;

import android.content.Context;

import com.zalnotec.mypassword.ui.PromptActivity;

public final class PromptActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectablePromptActivity activity;

    public PromptActivityInjector(InjectablePromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        }
      
        activity.injected = true;
        PromptActivityInjectionTarget injectionTarget = (PromptActivityInjectionTarget) activity.generatedComponent();
        injectionTarget.injectPromptActivity((PromptActivity) activity);
    }
}
