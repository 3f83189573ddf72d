/*
 * Exposes a ConstraintLayout through the ViewBinding interface. getRoot returns the layout passed
 * to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(final ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
