package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps a LinearLayout root and its two MaterialButtons; getRoot always returns the root layout, not
 * the button.
 */
public final class LinearButtonBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton button;
    public final MaterialButton buttonTakePhoto;

    public LinearButtonBinding(final LinearLayout rootLayout, final MaterialButton button, final MaterialButton button2) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.buttonTakePhoto = button2;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
