/*
 * Holds direct references to the views of one inflated screen: a root LinearLayout, two
 * FrameLayouts, four LinearLayout rows, two SwitchCompat toggles and a MaterialToolbar. The
 * constructor only stores what it is given, so the caller must pass views that already belong to
 * the same tree; nothing here looks them up or checks them for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_pass_lock (the passcode lock settings screen).
 */
public final class NorvoDexBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adsContainer;
    public final FrameLayout adsGroup;
    public final LinearLayout buttonEnable;
    public final LinearLayout buttonFingerprintEnable;
    public final LinearLayout buttonSetPassword;
    public final LinearLayout buttonSetQuestion;
    public final SwitchCompat swFingerprintEnable;
    public final SwitchCompat swPlockEnable;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are assigned in declaration order, and several share a type (four LinearLayouts,
     * two SwitchCompats), so swapping two of them still compiles but wires the wrong view to the
     * field.
     */
    public NorvoDexBinding(final LinearLayout rootView, final FrameLayout adsContainer, final FrameLayout adsGroup, final LinearLayout buttonEnable, final LinearLayout buttonFingerprintEnable, final LinearLayout buttonSetPassword, final LinearLayout buttonSetQuestion, final SwitchCompat swFingerprintEnable, final SwitchCompat swPlockEnable, final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.adsGroup = adsGroup;
        this.buttonEnable = buttonEnable;
        this.buttonFingerprintEnable = buttonFingerprintEnable;
        this.buttonSetPassword = buttonSetPassword;
        this.buttonSetQuestion = buttonSetQuestion;
        this.swFingerprintEnable = swFingerprintEnable;
        this.swPlockEnable = swPlockEnable;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
