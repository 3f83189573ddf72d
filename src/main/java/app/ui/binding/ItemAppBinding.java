/*
 * Binds one app row in a list: an icon, the name text and a View named line, with the LinearLayout
 * root returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_app.xml.
 */
public final class ItemAppBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView appIcon;
    /**
     * A plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View line;
    public final TextView tvAppName;

    public ItemAppBinding(LinearLayout root, AppCompatImageView appIcon, View line, TextView tvAppName) {
        this.root = root;
        this.appIcon = appIcon;
        this.line = line;
        this.tvAppName = tvAppName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
