/*
 * Injection entry point that the passcode activity's Hilt component is cast to.
 */
package app.norvodex;

import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;

public interface PasscodeInjector {
    void injectPasscodeActivity(PasscodeActivity activity);
}
