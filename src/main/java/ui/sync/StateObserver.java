/*
 * Shows a progress dialog while the sync state is LOADING. Each state change first dismisses the
 * dialog held by the fragment, then only LOADING opens a new one, so any other state leaves none
 * showing.
 */
package ui.sync;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;

import ji.common.entity.State;
import ji.common.ui.ProgressDialog;

public final class StateObserver implements Observer<State> {
    public final SyncFragment fragment;

    public StateObserver(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(State state) {
        ProgressDialog progressDialog = fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.safeDismiss();
        }
        // The state must not be null, because a switch on a null enum throws NullPointerException.
        switch (state) {
            case LOADING:
                fragment.progressDialog = new ProgressDialog();
                fragment.progressDialog.setTitle(R.string.synchronizing);
                fragment.progressDialog.setMessage(R.string.empty_text);
                fragment.progressDialog.showNow(fragment.getChildFragmentManager(), "ProgressDialog");
                break;
            default:
                break;
        }
    }
}
