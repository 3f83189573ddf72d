/*
 * Routes one click to one of four fragments, chosen when the listener is built: a field-choice
 * dialog hands the chosen template to its callback, the home screen navigates, the sync screen
 * starts a sync, and the lock screen launches PasscodeActivity for a result. Both fields are
 * final, so one instance always takes the same branch.
 */
package app.ui.dialog;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;

import app.vault.FieldTemplate;
import ji.common.ui.BaseFragment;

/**
 * action chooses both the handler and the cast: 0 means FieldEditDialog, 1 HomeFragment, 2
 * SyncFragment, and any other value NorvoDexFragment. A fragment of the wrong type throws
 * ClassCastException on click.
 */
public final class FieldEditHomeClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment fragment;


    public FieldEditHomeClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                FieldEditDialog dialog = (FieldEditDialog) this.fragment;
                // The selection is read from the dialog's view at click time, not stored in the
                // listener.
                FieldTemplate data = dialog.binding.newContentView.getSelectedData();
                // With nothing selected, a toast is shown and the dialog stays open.
                if (data == null) {
                    Toast.makeText(dialog.requireContext(), R.string.error_empty_new_field, Toast.LENGTH_SHORT).show();
                } else {
                    // The callback is optional. The dialog is dismissed whether or not there is
                    // one.
                    if (dialog.getCallBack() != null) {
                        dialog.getCallBack().onFieldSelected(data);
                    }
                    // dismissAllowingStateLoss lets the dismissal go through even after the host's
                    // state is saved, where plain dismiss would throw.
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 1: {
                // The value is held as BaseFragment, but the cast to HomeFragment still runs first
                // and throws for any other fragment.
                BaseFragment home = (HomeFragment) this.fragment;
                home.navigate(R.id.toFavorite);
                return;
            }
            case 2: {
                SyncFragment sync = (SyncFragment) this.fragment;
                sync.startSync();
                return;
            }
            default: {
                Fragment norvoDex = (NorvoDexFragment) this.fragment;
                Log.e("Lock", "start change pass");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Intent intent = new Intent(norvoDex.requireContext(), PasscodeActivity.class);
                // The mode is sent as an enum ordinal, so reordering PasscodeMode changes the
                // value PasscodeActivity receives.
                intent.putExtra("data", PasscodeActivity.PasscodeMode.CHANGE.ordinal());
                // The result comes back to the fragment with request code 4.
                norvoDex.startActivityForResult(intent, 4);
                return;
            }
        }
    }
}
