/*
 * A task failure callback holding the sync fragment; each failure prints its stack trace, then
 * refreshes the account view before the toast.
 */
package task;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;

/**
 * Google sign-in failed or was cancelled: the sync screen shows the signed-out account state again
 * and an error toast.
 */
public final class SignInFailureListener implements OnFailureListener {
    public final SyncFragment fragment;

    public SignInFailureListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
        fragment.updateAccountInfo();
        // requireContext throws if the fragment is detached by the time the failure arrives.
        Toast.makeText(fragment.requireContext(), R.string.unknow_error, Toast.LENGTH_SHORT).show();
    }
}
