/*
 * Settings screen for the app lock, with switches for passcode and fingerprint, buttons to set a
 * passcode or a security question, and an ad slot. Switch states are loaded from SharePref keys at
 * start and written back as passcode flows finish. Listener objects launch PasscodeActivity and
 * related screens, whose results return to onActivityResult under request codes 3, 4 and 5. There,
 * a null data intent means the flow ended without a result. Every successful flow ends in
 * startQuestionFlow, which opens question setup either directly or after a passcode check.
 */
package com.zalnotec.mypassword.ui.norvodex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.mypassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.dalrovio.pref.SharePref;

import javax.inject.Inject;

import app.ui.dialog.OptionClickListener;
import app.ui.dialog.FieldEditHomeClickListener;

import app.home.actions.FragmentClickListener;
import app.home.actions.FragmentActionListener;

import archive.ArchiveFragmentClickListener;

import app.norvodex.NorvoDexBaseFragment;
import app.norvodex.NorvoDexCheckedListener;

import app.ui.binding.NorvoDexBinding;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.util.DialogUtils;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public class NorvoDexFragment extends NorvoDexBaseFragment<ViewBinding> {

    /**
     * Injected, so it is set before onViewCreated reads the saved switch states.
     */
    @Inject
    public SharePref pref;

    public NorvoDexFragment() {
        super(R.layout.fragment_pass_lock);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = requireView();
        // Tracks the view that is looked up, to name it when it is missing
        int missingId = R.id.adsContainer;
        FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsContainer);
        if (adsContainer != null) {
            missingId = R.id.adsGroup;
            FrameLayout adsGroup = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsGroup);
            if (adsGroup != null) {
                missingId = R.id.buttonEnable;
                LinearLayout buttonEnable = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonEnable);
                if (buttonEnable != null) {
                    missingId = R.id.buttonFingerprintEnable;
                    LinearLayout buttonFingerprintEnable = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonFingerprintEnable);
                    if (buttonFingerprintEnable != null) {
                        missingId = R.id.buttonSetPassword;
                        LinearLayout buttonSetPassword = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonSetPassword);
                        if (buttonSetPassword != null) {
                            missingId = R.id.buttonSetQuestion;
                            LinearLayout buttonSetQuestion = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonSetQuestion);
                            if (buttonSetQuestion != null) {
                                missingId = R.id.swFingerprintEnable;
                                SwitchCompat swFingerprintEnable = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swFingerprintEnable);
                                if (swFingerprintEnable != null) {
                                    missingId = R.id.swPlockEnable;
                                    SwitchCompat swPlockEnable = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swPlockEnable);
                                    if (swPlockEnable != null) {
                                        missingId = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            // The root is cast to LinearLayout; all nine views
                                            // must be present or the exception below names the
                                            // first one missing.
                                            return new NorvoDexBinding((LinearLayout) view, adsContainer, adsGroup, buttonEnable,
                                                    buttonFingerprintEnable, buttonSetPassword, buttonSetQuestion,
                                                    swFingerprintEnable, swPlockEnable, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 handles enabling the lock. resultCode is never checked: only whether data is
        // null decides the outcome. PasscodeActivity's back press sets RESULT_CANCELED with no
        // intent, while returnResult attaches one.
        if (requestCode == 3) {
            if (data == null) {
                ((NorvoDexBinding) binding).swPlockEnable.setChecked(false);
                pref.putBoolean("PREF_ENABLE_PASSCODE", ((NorvoDexBinding) binding).swPlockEnable.isChecked());
            } else {
                String passcode = data.getStringExtra("data");
                pref.putString("PREF_PASSCODE", passcode);

                ((NorvoDexBinding) binding).swFingerprintEnable.setChecked(true);
                // Saving a new passcode also turns fingerprint on; the preference is read back
                // from the switch, so it stores true.
                pref.putBoolean("PREF_ENABLE_FINGER_PRINT", ((NorvoDexBinding) binding).swFingerprintEnable.isChecked());
                startQuestionFlow(false);
            }
        }
        else if (requestCode == 4) {
            if (data == null) {
                return;
            }
            String passcode = data.getStringExtra("data");
            pref.putString("PREF_PASSCODE", passcode);

            startQuestionFlow(false);
        }
        else if (requestCode == 5 && data != null) {
            startQuestionFlow(false);
        }
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        DialogUtils.setupAds(requireContext(), ((NorvoDexBinding) binding).adsContainer, ((NorvoDexBinding) binding).adsGroup);

        ((NorvoDexBinding) binding).swPlockEnable.setChecked(pref.getBoolean("PREF_ENABLE_PASSCODE", false));
        ((NorvoDexBinding) binding).swFingerprintEnable.setChecked(pref.getBoolean("PREF_ENABLE_FINGER_PRINT", false));

        boolean isFingerprintSupport = false;
        // Fingerprint hardware is only queried on API 24 and up; on older devices the fingerprint
        // row stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FingerprintManagerCompat fingerprintChecker = FingerprintManagerCompat.from(requireContext());
            isFingerprintSupport = fingerprintChecker.isHardwareDetected();
        }
        ((NorvoDexBinding) binding).buttonFingerprintEnable.setVisibility(isFingerprintSupport ? View.VISIBLE : View.GONE);

        ((NorvoDexBinding) binding).swPlockEnable.setOnCheckedChangeListener(new NorvoDexCheckedListener(this));
        ((NorvoDexBinding) binding).toolbar.setNavigationOnClickListener(new ArchiveFragmentClickListener(this, 1));
        ((NorvoDexBinding) binding).buttonEnable.setOnClickListener(new FragmentClickListener(this, 2));
        ((NorvoDexBinding) binding).buttonFingerprintEnable.setOnClickListener(new OptionClickListener(this, 3));
        ((NorvoDexBinding) binding).buttonSetPassword.setOnClickListener(new FieldEditHomeClickListener(this, 3));
        ((NorvoDexBinding) binding).buttonSetQuestion.setOnClickListener(new FragmentActionListener(this, 3));
    }

    /**
     * With false, SetQuestionActivity opens at once and nothing comes back here; all three
     * onActivityResult branches use this path.
     */
    public final void startQuestionFlow(boolean isFirst) {
        if (isFirst) {
            // The passcode is checked first; the result comes back with request code 5
            Intent intent = new Intent(requireContext(), PasscodeActivity.class);
            // The mode is sent as its enum ordinal, and PasscodeActivity turns it back with
            // values(), so both sides depend on the constant order.
            intent.putExtra("data", PasscodeActivity.PasscodeMode.CHECK_TO_SET_QUESTION.ordinal());
            startActivityForResult(intent, 5);
            return;
        }
        Context context = requireContext();
        context.startActivity(new Intent(context, SetQuestionActivity.class));
    }
}
