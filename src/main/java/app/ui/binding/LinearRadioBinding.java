/*
 * Pairs a LinearLayout root with one RadioButton. getRoot returns the layout, so the button is
 * reached only through radioButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public final class LinearRadioBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final RadioButton radioButton;

    public LinearRadioBinding(final LinearLayout rootLayout, final RadioButton radioButton) {
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
