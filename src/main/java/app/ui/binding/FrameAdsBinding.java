/*
 * Binds a FrameLayout root to its required adsGroup child. The bind factory locates the child by
 * resource ID and fails early when it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.zalnotec.mypassword.R;

public final class FrameAdsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final FrameLayout contentLayout;
    public final FrameLayout adsGroup;

    public FrameAdsBinding(final FrameLayout rootLayout, final FrameLayout contentLayout, final FrameLayout adsGroup) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.adsGroup = adsGroup;
    }

    /**
     * The view must be a FrameLayout, or the cast throws ClassCastException. The same view is used
     * as both rootLayout and contentLayout.
     */
    public static FrameAdsBinding bind(View view) {
        final FrameLayout rootLayout = (FrameLayout) view;
        final FrameLayout adsGroup = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.adsGroup);
        if (adsGroup == null) {
            final String missingId = view.getResources().getResourceName(R.id.adsGroup);
            // The error message includes the resource name of the missing ID, so the layout at
            // fault can be found.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FrameAdsBinding(rootLayout, rootLayout, adsGroup);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
