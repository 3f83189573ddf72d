package favorite.ui;

import android.util.Pair;

import callbacks.Callbacks;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import app.vault.VaultItem;

/**
 * Navigates to the item view on completion and on error alike, so the guard's outcome never stops
 * the item from opening.
 */
public final class FavoriteViewItemAction extends Callbacks.ResultCallback {


    public final FavoriteFragment fragment;
    public final VaultItem item;

    public FavoriteViewItemAction(FavoriteFragment fragment, VaultItem item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void onComplete() {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    @Override
    public void onError() {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }
}
