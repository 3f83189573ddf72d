/*
 * Click handler that acts on a type code fixed at construction. Type 0 opens FieldEditDialog on an
 * AddFragment's child fragment manager and wires a FieldSelectCallback so the chosen field lands
 * in the form; any other value cancels the stored ConfirmDialog.
 */
package app.add;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;

import app.ui.dialog.FieldEditDialog;

import java.util.Objects;

import ji.common.ui.ConfirmDialog;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public FragmentClickListener(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                ((ConfirmDialog)this.fragment).onCancelClicked();
                return;
            }
            case 0: {
                final AddFragment addFragment = (AddFragment)this.fragment;
                Objects.requireNonNull(addFragment);
                final FieldEditDialog fieldEditDialog = new FieldEditDialog();
                // The callback is set before show, so the dialog has a listener from its first
                // selection.
                fieldEditDialog.setCallBack(new FieldSelectCallback(addFragment));
                fieldEditDialog.show(addFragment.getChildFragmentManager());
                return;
            }
        }
    }
}
