/*
 * Gives one screen typed access to its controls: a SeekBar, five SwitchCompat toggles, two
 * MaterialButtons, two TextViews, an ad CardView holding a TemplateView, and the toolbar, all
 * under a root LinearLayout. Every field is final and set once in the constructor, so the binding
 * is a fixed snapshot of one inflated tree and must be rebuilt if the layout is inflated again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ji.adshelper.view.TemplateView;

/**
 * View binding of fragment_password_generator (the password generator screen).
 */
public final class PasswordGeneratorFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView adsGroup;
    public final MaterialButton btnCopy;
    public final MaterialButton btnGenerator;
    /**
     * Only the reference is held here; the bar's range and current progress live on the SeekBar
     * itself.
     */
    public final SeekBar spLength;
    public final SwitchCompat swAlphaLowerCase;
    public final SwitchCompat swAlphaUpperCase;
    public final SwitchCompat swExclude;
    public final SwitchCompat swNumber;
    public final SwitchCompat swSpecial;
    public final TemplateView templateView;
    public final MaterialToolbar toolbar;
    public final TextView tvLength;
    public final TextView tvPassword;

    /**
     * Fourteen positional arguments, five of them SwitchCompat in a row; the order must match the
     * field list, because the compiler cannot catch two switches being swapped.
     */
    public PasswordGeneratorFragmentBinding(final LinearLayout rootView, final CardView adsGroup, final MaterialButton btnCopy, final MaterialButton btnGenerator, final SeekBar spLength, final SwitchCompat swAlphaLowerCase, final SwitchCompat swAlphaUpperCase, final SwitchCompat swExclude, final SwitchCompat swNumber, final SwitchCompat swSpecial, final TemplateView templateView, final MaterialToolbar toolbar, final TextView tvLength, final TextView tvPassword) {
        this.rootView = rootView;
        this.adsGroup = adsGroup;
        this.btnCopy = btnCopy;
        this.btnGenerator = btnGenerator;
        this.spLength = spLength;
        this.swAlphaLowerCase = swAlphaLowerCase;
        this.swAlphaUpperCase = swAlphaUpperCase;
        this.swExclude = swExclude;
        this.swNumber = swNumber;
        this.swSpecial = swSpecial;
        this.templateView = templateView;
        this.toolbar = toolbar;
        this.tvLength = tvLength;
        this.tvPassword = tvPassword;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
