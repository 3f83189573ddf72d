/*
 * Binds a new-field option: an image and a title TextView with a LinearLayout root, all final and
 * set by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_new_field.xml.
 */
public final class NewFieldBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView image;
    public final TextView tvTitle;

    public NewFieldBinding(LinearLayout rootView, AppCompatImageView image, TextView tvTitle) {
        this.rootView = rootView;
        this.image = image;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootView, the same LinearLayout passed in.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
