/*
 * Pairs a ConstraintLayout root with one AppCompatImageView inside it. getRoot returns the layout,
 * and callers reach the image through the imageView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;

    public ConstraintImageBinding(final ConstraintLayout rootLayout, final AppCompatImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
