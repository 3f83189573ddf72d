/*
 * Saves each change of the auto-sync switch at once as the boolean preference "prefAutoSync"
 * through the sync fragment's view model.
 */
package ui.sync;

import android.widget.CompoundButton;

import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SyncFragment fragment;

    public CheckedListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.viewModel.pref.putBoolean("prefAutoSync", isChecked);
    }
}
