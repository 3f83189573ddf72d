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
     * The same views under the other names the screens' listeners read them by.
     */
    public final SwitchCompat swPasscode;
    public final SwitchCompat switchFingerprint;
    public final LinearLayout itemSecurityQuestion;
    public final LinearLayout itemChangePasscode;
    public final LinearLayout itemAutoLock;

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
        this.swPasscode = swPlockEnable;
        this.switchFingerprint = swFingerprintEnable;
        this.itemSecurityQuestion = buttonSetQuestion;
        this.itemChangePasscode = buttonSetPassword;
        this.itemAutoLock = buttonFingerprintEnable;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
