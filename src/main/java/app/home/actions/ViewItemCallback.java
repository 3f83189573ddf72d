/*
 * Opens the item view screen for one VaultItem, passed in the bundle under "extrasData", once the
 * ad event finishes.
 */
package app.home.actions;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import app.ads.AdHelper;
import app.vault.VaultItem;

public final class ViewItemCallback extends AdHelper.AdEventCallback
{
    public final HomeFragment fragment;
    public final VaultItem item;

    public ViewItemCallback(HomeFragment fragment, VaultItem item)
    {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onLoaded()
    {
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    @Override
    public final void onFailed()
    {
        // Navigation happens on failure too, so a failed ad never keeps the item from opening.
        fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }
}
