/*
 * Holds the lock dialog's views: a message text and two text views used as cancel and forgot
 * buttons, on a CardView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_lock_passcode (the dialog shown after too many wrong passcodes).
 */
public final class LockDialogBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView buttonCancel;
    public final TextView buttonForgot;
    public final TextView tvMessage;

    /**
     * All three TextView parameters are positional (buttonCancel, buttonForgot, tvMessage); a swap
     * compiles and wires the wrong tap.
     */
    public LockDialogBinding(final CardView rootView, final TextView buttonCancel, final TextView buttonForgot, final TextView tvMessage) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonForgot = buttonForgot;
        this.tvMessage = tvMessage;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
