/*
 * Exposes the settings screen's controls: seven clickable LinearLayout rows, a SwitchCompat, two
 * TextViews, the toolbar and a nested FrameAdsBinding. Storing the nested binding rather than its
 * root view gives callers typed access to the included ad layout's own views. Everything is
 * assigned once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_setting (the settings screen).
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout buttonFeedback;
    public final LinearLayout buttonLanguage;
    public final LinearLayout buttonLikeFb;
    public final LinearLayout buttonMoreApp;
    public final LinearLayout buttonPrivacyPolicy;
    public final LinearLayout buttonRate;
    public final LinearLayout buttonShare;
    /**
     * A binding, not a View: its views are reached through its own fields, and it must already be
     * built from the included layout before this constructor runs.
     */
    public final FrameAdsBinding includeAds;
    public final SwitchCompat swEnableAutoFill;
    public final MaterialToolbar toolbar;
    public final TextView tvLanguage;
    public final TextView tvVersion;

    /**
     * Thirteen positional arguments, seven of them LinearLayout in a row, so a swapped pair
     * compiles and quietly wires the wrong row.
     */
    public SettingBinding(final LinearLayout rootView, final LinearLayout buttonFeedback, final LinearLayout buttonLanguage, final LinearLayout buttonLikeFb, final LinearLayout buttonMoreApp, final LinearLayout buttonPrivacyPolicy, final LinearLayout buttonRate, final LinearLayout buttonShare, final FrameAdsBinding includeAds, final SwitchCompat swEnableAutoFill, final MaterialToolbar toolbar, final TextView tvLanguage, final TextView tvVersion) {
        this.rootView = rootView;
        this.buttonFeedback = buttonFeedback;
        this.buttonLanguage = buttonLanguage;
        this.buttonLikeFb = buttonLikeFb;
        this.buttonMoreApp = buttonMoreApp;
        this.buttonPrivacyPolicy = buttonPrivacyPolicy;
        this.buttonRate = buttonRate;
        this.buttonShare = buttonShare;
        this.includeAds = includeAds;
        this.swEnableAutoFill = swEnableAutoFill;
        this.toolbar = toolbar;
        this.tvLanguage = tvLanguage;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
