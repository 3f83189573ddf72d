/*
 * Contract the Hilt component is cast to for injecting PromptActivity.
 */
package app.ui.listeners;

import com.zalnotec.mypassword.ui.PromptActivity;

public interface PromptActivityInjectionTarget {
    void injectPromptActivity(PromptActivity activity);
}
