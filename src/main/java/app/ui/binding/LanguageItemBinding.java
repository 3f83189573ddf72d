/*
 * Binds one language row: title text and a check image, under a LinearLayout root exposed as
 * rootLayout rather than rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_lang.xml.
 */
public final class LanguageItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final AppCompatImageView imageChecked;
    public final TextView tvTitle;

    public LanguageItemBinding(LinearLayout rootLayout, AppCompatImageView imageChecked, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.imageChecked = imageChecked;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootLayout, the same instance the constructor received.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
