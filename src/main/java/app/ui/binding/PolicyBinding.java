/*
 * Holds the policy screen's RelativeLayout root, a MaterialButton and a footer TextView as passed
 * in; getRoot returns that root, and none of the three references change after construction.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_policy.xml.
 */
public final class PolicyBinding implements ViewBinding {
    public final RelativeLayout root;
    public final MaterialButton btnOpen;
    public final TextView footerTv1;

    public PolicyBinding(RelativeLayout root, MaterialButton btnOpen, TextView footerTv1) {
        this.root = root;
        this.btnOpen = btnOpen;
        this.footerTv1 = footerTv1;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
