/*
 * Click dispatcher keyed by action: 0 closes an InfoDialog, and any other value opens the add
 * destination from a HomeFragment with ItemType.CARD under the extrasId key.
 */
package app.ui.dialog;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import app.vault.ItemType;

public final class InfoOrHomeClickListener implements View.OnClickListener {
    /**
     * Declared as Fragment because both targets are fragments; the action picks the cast.
     */
    public final Fragment target;
    public final int action;

    public InfoOrHomeClickListener(Fragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((InfoDialog)target).dismissAllowingStateLoss();
                break;
            default:
                ((HomeFragment)target).navigate(R.id.toAdd,
                        androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasId", ItemType.CARD)));
                break;
        }
    }
}
