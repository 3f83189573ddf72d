/*
 * Settings screen. createBinding looks up each required view in the inflated layout and packs them
 * into a SettingBinding. onViewCreated then loads ads, shows the saved language and a version
 * label, sets up the autofill switch and gives every row a click listener. The autofill switch is
 * live only on API 28 (P) and up. There its saved "pref_auto_fill" value, default true, sets the
 * initial state, and onAutofillChanged stores each change and may ask the user to enable an
 * autofill service.
 */
package com.zalnotec.mypassword.ui.feature.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.dalrovio.pref.SharePref;

import app.add.ActionClickListener;
import app.ui.dialog.MiscClickListener;
import app.ui.dialog.MultiClickListener;
import app.ui.dialog.OptionClickListener;
import app.ui.dialog.OrderClickListener;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.FrameAdsBinding;
import app.ui.binding.SettingBinding;
import app.ui.events.SettingClickHandler;
import app.ui.events.ClickHandler;
import app.ui.dialog.ShareClickListener;
import app.ui.dialog.LanguageExportClickListener;
import app.settings.AutofillConfirmCallBack;
import app.settings.CheckedChangeListener;
import app.settings.ComponentFragment;
import app.settings.SettingViewModel;
import app.util.DialogUtils;
import app.vault.Language;
import androidx.viewbinding.ViewBindings;
import ji.common.ui.ConfirmDialog;

/**
 * The generic binding type is ViewBinding, so each use casts binding to SettingBinding; that cast
 * holds only when binding holds the object createBinding returns.
 */
public class SettingFragment extends ComponentFragment<ViewBinding> {
    /**
     * Both onViewCreated (on API 28 and up) and onAutofillChanged dereference this, so it must be
     * non-null before the view is created.
     */
    public SharePref prefs;

    // Stores the autofill switch state and asks the user to enable an autofill service if none is active.
    public static void onAutofillChanged(SettingFragment fragment, boolean isChecked) {
        // The flag is written before the service check, so it follows the switch even if the user
        // dismisses the prompt below.
        fragment.prefs.putBoolean("pref_auto_fill", isChecked);
        // getSystemService(Class) can return null when the service is unavailable; the null check
        // below then skips the prompt.
        AutofillManager manager = fragment.requireActivity().getSystemService(AutofillManager.class);
        // The prompt appears only when the switch is turned on and no autofill service is enabled.
        // Otherwise toggling the switch just stores the flag.
        if (isChecked && manager != null && !manager.hasEnabledAutofillServices()) {
            // The dialog is shown through the child fragment manager, so it is tied to this
            // fragment; AutofillConfirmCallBack receives the fragment.
            new ConfirmDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.confirm_title)
                    .setMessage(R.string.allow_autofill)
                    .build()
                    .setCallBack(new AutofillConfirmCallBack(fragment))
                    .show(fragment.getChildFragmentManager());
        }
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        viewModels(SettingViewModel.class);

        // The ad views come from the included ads layout: its content container and its group are
        // handed to DialogUtils.setupAds.
        DialogUtils.setupAds(requireContext(), ((SettingBinding) binding).includeAds.contentLayout,
                ((SettingBinding) binding).includeAds.adsGroup);
        // The language comes from the host activity's sharePref under "PREF_LANG", not from the
        // prefs field. The cast requires the host to be MainActivity, and the default is the
        // ordinal of Language.ENGLISH.
        int value = ((MainActivity) requireActivity()).sharePref
                .getInt("PREF_LANG", Language.ENGLISH.ordinal());

        // The stored int is used directly as an index into Language.values(): a stored 0 selects
        // the first constant, and a value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException. Below API 28 the autofill switch is forced off, disabled
        // and given no listener.
        Language language = Language.values()[value];
        ((SettingBinding) binding).tvLanguage.setText(language.previewName);
        ((SettingBinding) binding).tvVersion.setText(getString(R.string.format_version, "1.5"));
        ((SettingBinding) binding).toolbar.setNavigationOnClickListener(new ActionClickListener(this, 1));
        // only enable autofill for Android above Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((SettingBinding) binding).swEnableAutoFill.setChecked(prefs.getBoolean("pref_auto_fill", true));
            ((SettingBinding) binding).swEnableAutoFill.setOnCheckedChangeListener(new CheckedChangeListener(this));
        } else {
            ((SettingBinding) binding).swEnableAutoFill.setChecked(false);
            ((SettingBinding) binding).swEnableAutoFill.setEnabled(false);
        }

        ((SettingBinding) binding).buttonLanguage.setOnClickListener(new MultiClickListener(this, 3));

        ((SettingBinding) binding).buttonRate.setOnClickListener(new LanguageExportClickListener(this, 3));
        ((SettingBinding) binding).buttonShare.setOnClickListener(new ShareClickListener(this, 2));
        ((SettingBinding) binding).buttonLikeFb.setOnClickListener(new MultiClickListener(this, 3));
        ((SettingBinding) binding).buttonMoreApp.setOnClickListener(new ClickHandler(this, 2));
        ((SettingBinding) binding).buttonFeedback.setOnClickListener(new MiscClickListener(this, 3));
        ((SettingBinding) binding).buttonPrivacyPolicy.setOnClickListener(new OrderClickListener(this, 2));
    }

    /**
     * Each required id is searched in the root view in a fixed order, and id is updated just
     * before each search so that on failure it holds the first id that was not found.
     */
    @Override
    public final ViewBinding createBinding() {
        // requireView throws IllegalStateException if the fragment has no view yet, so this must
        // run after the layout is inflated.
        View view = requireView();
        int id = R.id.buttonFeedback;
        LinearLayout buttonFeedback = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonFeedback);
        if (buttonFeedback != null) {
            id = R.id.buttonLanguage;
            LinearLayout buttonLanguage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonLanguage);
            if (buttonLanguage != null) {
                id = R.id.buttonLikeFb;
                LinearLayout buttonLikeFb = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonLikeFb);
                if (buttonLikeFb != null) {
                    id = R.id.buttonMoreApp;
                    LinearLayout buttonMoreApp = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonMoreApp);
                    if (buttonMoreApp != null) {
                        id = R.id.buttonPrivacyPolicy;
                        LinearLayout buttonPrivacyPolicy =
                                (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonPrivacyPolicy);
                        if (buttonPrivacyPolicy != null) {
                            id = R.id.buttonRate;
                            LinearLayout buttonRate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonRate);
                            if (buttonRate != null) {
                                id = R.id.buttonShare;
                                LinearLayout buttonShare =
                                        (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonShare);
                                if (buttonShare != null) {
                                    id = R.id.include_ads;
                                    View includeAdsView = ViewBindings.findChildViewById(view, R.id.include_ads);
                                    if (includeAdsView != null) {
                                        // The included ads layout is bound with
                                        // FrameAdsBinding.bind, so its own children are resolved
                                        // as part of this lookup.
                                        FrameAdsBinding includeAds = FrameAdsBinding.bind(includeAdsView);
                                        id = R.id.swEnableAutoFill;
                                        SwitchCompat swEnableAutoFill =
                                                (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swEnableAutoFill);
                                        if (swEnableAutoFill != null) {
                                            id = R.id.toolbar;
                                            MaterialToolbar toolbar =
                                                    (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.tvLanguage;
                                                TextView tvLanguage =
                                                        (TextView) ViewBindings.findChildViewById(view, R.id.tvLanguage);
                                                if (tvLanguage != null) {
                                                    id = R.id.tvVersion;
                                                    TextView tvVersion =
                                                            (TextView) ViewBindings.findChildViewById(view, R.id.tvVersion);
                                                    if (tvVersion != null) {
                                                        // This is reached only when all twelve lookups
                                                        // succeed; the root must be a LinearLayout or the
                                                        // cast throws ClassCastException.
                                                        return new SettingBinding((LinearLayout) view, buttonFeedback,
                                                                buttonLanguage, buttonLikeFb, buttonMoreApp,
                                                                buttonPrivacyPolicy, buttonRate, buttonShare,
                                                                includeAds, swEnableAutoFill, toolbar, tvLanguage,
                                                                tvVersion);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if buttonFeedback and buttonLanguage are found but buttonLikeFb is not, id
        // still equals R.id.buttonLikeFb here, so the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes fragment_setting to ComponentFragment; createBinding expects every id it looks up to
     * exist in that layout.
     */
    public SettingFragment() {
        super(R.layout.fragment_setting);
    }
}
