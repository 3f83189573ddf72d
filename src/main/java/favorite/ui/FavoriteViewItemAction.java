/*
 * Ad callback in which onLoaded and onFailed both navigate to toViewItem with the same bundle, the
 * item under the key extrasData.
 */
package favorite.ui;

import android.util.Pair;

import app.ads.AdHelper;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import app.vault.VaultItem;

public final class FavoriteViewItemAction extends AdHelper.AdEventCallback {


    public final FavoriteFragment fragment;
    public final VaultItem item;

    public FavoriteViewItemAction(FavoriteFragment fragment, VaultItem item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void onLoaded() {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    /**
     * Failure takes the same path as a load, so an ad error never stops the item from opening.
     */
    @Override
    public void onFailed() {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }
}
