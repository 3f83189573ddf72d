/*
 * A single click listener class shared by several screens. The action code, fixed at construction,
 * decides what a click does: close the field dialog without reporting a choice, navigate from the
 * home screen, start a sync, or flip the fingerprint switch and save its new state.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;

import app.ui.binding.NorvoDexBinding;
import ji.common.ui.BaseFragment;

/**
 * action chooses both the handler and the cast: 0 means FieldEditDialog, 1 HomeFragment, 2
 * SyncFragment, and any other value NorvoDexFragment. A fragment of the wrong type throws
 * ClassCastException on click.
 */
public final class OptionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each listener always runs the same branch.
     */
    public final int action;
    public final Fragment fragment;


    public OptionClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                FieldEditDialog dialog = (FieldEditDialog) this.fragment;
                // Only dismisses, so the FieldSelectListener callback is not called on cancel.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                BaseFragment home = (HomeFragment) this.fragment;
                home.navigate(R.id.toDorteTor);
                return;
            }
            case 2: {
                SyncFragment sync = (SyncFragment) this.fragment;
                sync.startSync();
                return;
            }
            default: {
                NorvoDexFragment norvoDex = (NorvoDexFragment) this.fragment;
                // The binding field is cast to NorvoDexBinding to reach the fingerprint switch.
                SwitchCompat fingerprintSwitch = ((NorvoDexBinding) norvoDex.binding).swFingerprintEnable;
                fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
                // The state is read again after setChecked, so the stored value matches the
                // switch. A switch that was off becomes on and true is saved under
                // PREF_ENABLE_FINGER_PRINT.
                norvoDex.pref.putBoolean("PREF_ENABLE_FINGER_PRINT", ((NorvoDexBinding) norvoDex.binding).swFingerprintEnable.isChecked());
                return;
            }
        }
    }
}
