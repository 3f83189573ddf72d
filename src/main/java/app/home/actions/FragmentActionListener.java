/*
 * Dispatches one click to one of four fragment actions picked by kind: opening the add screen for
 * a login item, going back, toggling auto-sync, or starting a question flow. The fragment is cast
 * on every click, so a kind paired with the wrong fragment type fails only when clicked.
 */
package app.home.actions;

import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import java.util.Objects;

import app.ui.binding.SyncBinding;
import app.vault.ItemType;

import ji.common.ui.BaseFragment;
import ji.purchase.BillingProcessor;

/**
 * kind 0 expects a HomeFragment, 1 a DorteTorFragment, 2 a SyncFragment, and any other value a
 * NorvoDexFragment.
 */
public final class FragmentActionListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentActionListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                Objects.requireNonNull(homeFragment);
                // The login item type travels in the bundle under the key extrasId.
                homeFragment.navigate(R.id.toAdd, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasId", ItemType.LOGIN)));
                return;
            case 1:
                DorteTorFragment dorteTorFragment = (DorteTorFragment) this.fragment;
                dorteTorFragment.handleBack();
                return;
            case 2:
                SyncFragment syncFragment = (SyncFragment) this.fragment;
                Objects.requireNonNull(syncFragment);
                // Without a purchase, the auto-sync switch stays as it is and the premium screen
                // opens instead.
                if (!BillingProcessor.isPurchased()) {
                    PremiumActivity.start(syncFragment.requireContext());
                    return;
                }
                SwitchCompat autoSyncSwitch = ((SyncBinding) syncFragment.binding).swEnableAutoSync;
                // Only the view state is flipped here and nothing is stored. By contrast, the
                // passcode switch in FragmentClickListener writes its new value to preferences.
                autoSyncSwitch.setChecked(!autoSyncSwitch.isChecked());
                return;
            default:
                NorvoDexFragment norvoDexFragment = (NorvoDexFragment) this.fragment;
                norvoDexFragment.startQuestionFlow(true);
                return;
        }
    }
}
