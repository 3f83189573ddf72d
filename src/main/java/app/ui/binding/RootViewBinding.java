/*
 * Wraps any single View as a ViewBinding whose getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;

public final class RootViewBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;

    public RootViewBinding(final View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
