/*
 * Lays out a password generator screen: the binding is built by looking up each required child
 * view, and onViewCreated loads ads, shows a first password and the seek bar's value, and attaches
 * listeners to the toolbar, both buttons, the seek bar and the five switches. generatePassword
 * turns the seek bar progress and the switch states into a PasswordGenerator and returns its built
 * string. Because it reads the binding, it can only run once the binding is in place. The first
 * password comes from whatever switch and seek bar states the layout starts with.
 */
package com.zalnotec.mypassword.ui.feature.generator;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ji.adshelper.view.TemplateView;

import app.ui.dialog.LanguageExportClickListener;
import app.ui.dialog.MiscClickListener;

import app.ui.events.ClickHandler;

import app.ui.generator.BaseHiltFragment;
import app.ui.generator.LengthSeekBarListener;
import app.ui.generator.NoOpCheckedChangeListener;
import app.ui.generator.PasswordGeneratorViewModel;

import app.ui.binding.PasswordGeneratorFragmentBinding;

import generator.PasswordGenerator;
import app.util.DialogUtils;
import androidx.viewbinding.ViewBindings;

public class PasswordGeneratorFragment extends BaseHiltFragment<PasswordGeneratorFragmentBinding> {

    public PasswordGeneratorFragment() {
        super(R.layout.fragment_password_generator);
    }

    /**
     * Each lookup stores its ID in id before searching. When a view is absent, the labeled break
     * leaves the block with id still naming that view, and the code after the block reports it.
     * Views are checked in a fixed order and only the first missing one is reported. The root is
     * cast to LinearLayout, so a different root type fails with ClassCastException instead.
     */
    @Override
    public final PasswordGeneratorFragmentBinding createBinding() {
        View view = requireView();
        int id;
        missingId: {
            id = R.id.adsGroup;
            CardView adsGroup = (CardView) ViewBindings.findChildViewById(view, R.id.adsGroup);
            if (adsGroup == null) {
                break missingId;
            }
            id = R.id.btnCopy;
            MaterialButton btnCopy = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCopy);
            if (btnCopy == null) {
                break missingId;
            }
            id = R.id.btnGenerator;
            MaterialButton btnGenerator = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnGenerator);
            if (btnGenerator == null) {
                break missingId;
            }
            id = R.id.spLength;
            SeekBar spLength = (SeekBar) ViewBindings.findChildViewById(view, R.id.spLength);
            if (spLength == null) {
                break missingId;
            }
            id = R.id.sw_alpha_lower_case;
            SwitchCompat swAlphaLowerCase = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.sw_alpha_lower_case);
            if (swAlphaLowerCase == null) {
                break missingId;
            }
            id = R.id.sw_alpha_upper_case;
            SwitchCompat swAlphaUpperCase = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.sw_alpha_upper_case);
            if (swAlphaUpperCase == null) {
                break missingId;
            }
            id = R.id.swExclude;
            SwitchCompat swExclude = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swExclude);
            if (swExclude == null) {
                break missingId;
            }
            id = R.id.swNumber;
            SwitchCompat swNumber = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swNumber);
            if (swNumber == null) {
                break missingId;
            }
            id = R.id.swSpecial;
            SwitchCompat swSpecial = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swSpecial);
            if (swSpecial == null) {
                break missingId;
            }
            id = R.id.template_view;
            TemplateView templateView = (TemplateView) ViewBindings.findChildViewById(view, R.id.template_view);
            if (templateView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvLength;
            TextView tvLength = (TextView) ViewBindings.findChildViewById(view, R.id.tvLength);
            if (tvLength == null) {
                break missingId;
            }
            id = R.id.tvPassword;
            TextView tvPassword = (TextView) ViewBindings.findChildViewById(view, R.id.tvPassword);
            if (tvPassword == null) {
                break missingId;
            }
            // The root view goes first as the binding root. The rest must stay in the order of the
            // binding's constructor parameters, since several share a type (two MaterialButtons,
            // five SwitchCompats, two TextViews) and a swap would still compile.
            return new PasswordGeneratorFragmentBinding((LinearLayout) view, adsGroup, btnCopy, btnGenerator,
                    spLength, swAlphaLowerCase, swAlphaUpperCase, swExclude, swNumber, swSpecial,
                    templateView, toolbar, tvLength, tvPassword);
        }
        // Reached only through a break; getResourceName yields the full package:type/entry name,
        // which is appended to the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        viewModels(PasswordGeneratorViewModel.class);
        DialogUtils.loadAds(requireContext(), binding.adsGroup, binding.templateView);
        // Generated before any listener is attached, so this first password uses the switches'
        // initial checked states and the seek bar's initial progress.
        binding.tvPassword.setText(generatePassword());
        // The raw progress is shown as is, so progress 16 shows "16"; generatePassword passes the
        // same raw value on as the length.
        binding.tvLength.setText(String.valueOf(binding.spLength.getProgress()));
        binding.toolbar.setNavigationOnClickListener(new LanguageExportClickListener(this, 2));
        binding.btnGenerator.setOnClickListener(new ClickHandler(this, 1));
        binding.btnCopy.setOnClickListener(new MiscClickListener(this, 2));
        binding.spLength.setOnSeekBarChangeListener(new LengthSeekBarListener(this));
        binding.swAlphaLowerCase.setOnCheckedChangeListener(NoOpCheckedChangeListener.INSTANCE);
        binding.swAlphaUpperCase.setOnCheckedChangeListener(NoOpCheckedChangeListener.INSTANCE);
        binding.swNumber.setOnCheckedChangeListener(NoOpCheckedChangeListener.INSTANCE);
        binding.swSpecial.setOnCheckedChangeListener(NoOpCheckedChangeListener.INSTANCE);
        binding.swExclude.setOnCheckedChangeListener(NoOpCheckedChangeListener.INSTANCE);
    }

    /**
     * Any exception from the constructor or from build is printed and swallowed, so a caller never
     * sees an exception from here, only a string.
     */
    public final String generatePassword() {
        try {
            // Argument order is length, upper case, lower case, special, number, exclude; upper comes
            // before lower here, unlike the switch field order, so swapping these silently changes
            // which switch does what.
            return new PasswordGenerator(binding.spLength.getProgress(),
                    binding.swAlphaUpperCase.isChecked(),
                    binding.swAlphaLowerCase.isChecked(),
                    binding.swSpecial.isChecked(),
                    binding.swNumber.isChecked(),
                    binding.swExclude.isChecked()).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block threw; the empty string is what the caller then
        // receives.
        return "";
    }
}
