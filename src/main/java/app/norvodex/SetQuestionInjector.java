/*
 * Injection entry point that the question activity's Hilt component is cast to.
 */
package app.norvodex;

import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;

public interface SetQuestionInjector {
    void injectSetQuestionActivity(SetQuestionActivity activity);
}
