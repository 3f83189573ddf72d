/*
 * Opens the item detail screen after an ad attempt, passing the item under the extrasData key.
 * Both outcomes navigate the same way, so the details open whether the ad loaded or failed.
 */
package archive;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

import app.ads.AdHelper;
import app.vault.VaultItem;

public final class ArchiveDetailsCallback extends AdHelper.AdEventCallback {

    public final ArchiveFragment fragment;
    public final VaultItem item;

    public ArchiveDetailsCallback(ArchiveFragment fragment, VaultItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onFailed() {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    @Override
    public final void onLoaded() {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }
}
