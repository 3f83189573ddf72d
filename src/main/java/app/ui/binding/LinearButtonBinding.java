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
    public final MaterialButton buttonPickGallery;
    public final MaterialButton buttonTakePhoto;

    public LinearButtonBinding(final LinearLayout rootLayout, final MaterialButton buttonPickGallery, final MaterialButton buttonTakePhoto) {
        this.rootLayout = rootLayout;
        this.buttonPickGallery = buttonPickGallery;
        this.buttonTakePhoto = buttonTakePhoto;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
