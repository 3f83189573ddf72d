/*
 * Groups the splash screen's root RelativeLayout with its two text views, set once in the
 * constructor and never reassigned, since every field is final.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_splash.xml.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView afterLogoTv;
    public final TextView messageAdsTv;

    public ActivitySplashBinding(RelativeLayout root, TextView afterLogoTv, TextView messageAdsTv) {
        this.root = root;
        this.afterLogoTv = afterLogoTv;
        this.messageAdsTv = messageAdsTv;
    }

    /**
     * Returns root, the same instance given to the constructor.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
