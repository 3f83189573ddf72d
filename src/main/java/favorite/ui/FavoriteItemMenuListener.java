/*
 * Handles the more-options popup for one favorite row, holding the item, its adapter and its row
 * position. Edit opens the add screen with the item, info shows an InfoDialog, and delete-forever
 * does nothing here.
 */
package favorite.ui;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.vault.ItemStatus;
import app.vault.VaultItem;
import app.ui.dialog.InfoDialog;
import app.ui.dialog.MoreOptionsPopup;

import ji.common.entity.Request;

public final class FavoriteItemMenuListener implements MoreOptionsPopup.MoreOptionsListener {

    public final FavoriteFragment fragment;
    public final VaultItem item;
    public final FlexibleAdapter adapter;
    public final int position;

public FavoriteItemMenuListener(FavoriteFragment fragment, VaultItem item, FlexibleAdapter adapter, int position) {
        this.fragment = fragment;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onDeleteForever() {
    }

    @Override
    public void onEdit() {
        // The item travels under the key extrasData, the same key FavoriteViewItemAction uses for
        // the view screen.
        fragment.navigate(R.id.toAdd, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    @Override
    public void onInfo() {
        InfoDialog dialog = new InfoDialog();
        dialog.info = item;
        dialog.show(fragment.getChildFragmentManager());
    }

    @Override
    public void onDelete(ItemStatus status) {
        final Request.Option option = new Request.Option()
                .setShowProgress(true)
                .setProgressIsStateView(false);
        // The status chosen in the popup becomes the item's target status in the request.
        FavoriteDeleteRequest request = new FavoriteDeleteRequest(fragment.viewModel, option, item, status);

        fragment.viewModel.execute(request);
        // The row is removed right away, using the position captured when the popup opened, so
        // that position must still point at this row.
        adapter.removeItem(position);
        fragment.invalidateLayouts();
    }

}
