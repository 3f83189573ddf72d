/*
 * Opens the item's view screen when the ad step ends, passing the item under extrasData.
 */
package app.dortetor;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import app.vault.VaultItem;
import app.ads.AdHelper;

public final class ViewItemAction extends AdHelper.AdEventCallback {
    public final DorteTorFragment fragment;
    public final VaultItem item;

    public ViewItemAction(DorteTorFragment dorteTorFragment, VaultItem vaultItem) {
        this.fragment = dorteTorFragment;
        this.item = vaultItem;
    }

    @Override
    public final void onFailed() {
        // Failure navigates exactly like success, so an ad that fails to load never stops the item
        // from opening.
        this.fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", this.item)));
    }

    @Override
    public final void onLoaded() {
        this.fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", this.item)));
    }
}
