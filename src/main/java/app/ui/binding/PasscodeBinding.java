/*
 * Keeps the passcode screen's root FrameLayout, a TextView and the PasscodeView together exactly
 * as handed to the constructor; getRoot returns that same FrameLayout instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import ji.norvodex.PasscodeView;

/**
 * View binding of activity_passcode (the passcode screen).
 */
public final class PasscodeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView buttonForgot;
    public final PasscodeView passcodeView;

    public PasscodeBinding(final FrameLayout rootView, final TextView buttonForgot, final PasscodeView passcodeView) {
        this.rootView = rootView;
        this.buttonForgot = buttonForgot;
        this.passcodeView = passcodeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
