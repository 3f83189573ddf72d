/*
 * Carries out the options popup's actions for one archive row, kept together with its adapter and
 * position. It can show the item's info, open the item for editing or move it to another status. A
 * move runs a request on the view model and removes the row at once.
 */
package archive;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.ui.dialog.InfoDialog;
import app.ui.dialog.MoreOptionsPopup;

import app.vault.VaultItem;
import app.vault.ItemStatus;

import ji.common.entity.Request;

public final class ArchiveMoveListener implements MoreOptionsPopup.MoreOptionsListener {

    public final ArchiveFragment fragment;
    public final VaultItem item;
    public final FlexibleAdapter adapter;
    public final int position;

    public ArchiveMoveListener(ArchiveFragment fragment, VaultItem item, FlexibleAdapter adapter, int position){
        this.fragment = fragment;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onInfo() {
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.info = item;
        infoDialog.show(fragment.getChildFragmentManager());
    }

    @Override
    public final void onDeleteForever() {

    }

    @Override
    public final void onEdit() {
        // Passes the item under the same extrasData key that the detail screen uses.
        fragment.navigate(R.id.toAdd, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    @Override
    public final void onDelete(ItemStatus moveTo) {
        ArchiveViewModel viewModel = fragment.viewModel;
        // Shows progress while the move request runs, but not as the state view.
        viewModel.execute(new MoveItemRequest(viewModel,
                new Request.Option().setShowProgress(true).setProgressIsStateView(false), item, moveTo));
        // Removes the row at the position captured when the popup was created, without waiting for
        // the request's result.
        adapter.removeItem(position);
        fragment.invalidateLayouts();
    }
}
