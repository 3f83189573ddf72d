/*
 * Pairs an arbitrary root View with a LinearLayout. getRoot returns rootView, and the LinearLayout
 * is reached through its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ViewLinearBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final LinearLayout linearLayout;

    public ViewLinearBinding(final View rootView, final LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
