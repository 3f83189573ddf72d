/*
 * Handles the more-options popup for one row in the bin and holds the item, adapter and position
 * needed to update that row. A status change goes through UpdateStatusRequest and removes the row
 * at once. A forever-delete waits for confirmation and leaves DeleteItemRequest to post the
 * removed position. Edit and info only navigate or show a dialog.
 */
package app.dortetor;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.ui.dialog.InfoDialog;
import app.ui.dialog.MoreOptionsPopup;
import app.vault.ItemStatus;
import app.vault.VaultItem;

import java.util.Objects;

import ji.common.entity.Request;
import ji.common.ui.ConfirmDialog;

/**
 * Popup actions for one trashed row: onInfo shows item info, onDeleteForever deletes forever,
 * onEdit opens the add screen, and onDelete sets a new status.
 */
public final class TrashItemAction implements MoreOptionsPopup.MoreOptionsListener {
    public final FlexibleAdapter adapter;
    public final DorteTorFragment fragment;
    public final VaultItem item;
    public final int position;

    @Override
    public final void onInfo() {
        InfoDialog infoDialog = new InfoDialog();
        // InfoDialog reads the item from its info field, which is set before show.
        infoDialog.info = this.item;
        infoDialog.show(this.fragment.getChildFragmentManager());
    }

    @Override
    public final void onDelete(ItemStatus itemStatus) {
        DorteTorViewModel dorteTorViewModel = this.fragment.viewModel;
        Objects.requireNonNull(dorteTorViewModel);
        dorteTorViewModel.execute(new UpdateStatusRequest(dorteTorViewModel, new Request.Option().setShowProgress(true).setProgressIsStateView(false), this.item, itemStatus));
        // The row is removed at once, not after the request completes, so position must still be
        // the row's index here.
        this.adapter.removeItem(this.position);
        this.fragment.invalidateLayouts();
    }

    /**
     * position is the adapter index at click time and is not adjusted if other rows move before an
     * action runs.
     */
    public TrashItemAction(DorteTorFragment dorteTorFragment, VaultItem vaultItem, FlexibleAdapter flexibleAdapter, int position) {
        this.fragment = dorteTorFragment;
        this.item = vaultItem;
        this.adapter = flexibleAdapter;
        this.position = position;
    }

    @Override
    public final void onDeleteForever() {
        // Nothing happens if the dialog is dismissed without confirming.
        new ConfirmDialog.Builder(this.fragment.requireContext()).setTitle(ji.common.R.string.confirm_title).setMessage(R.string.confirm_delete_forever_item).build().setCallBack(new ConfirmDialog.CallBack() {
            @Override
            public final void onConfirmClicked() {
                DorteTorViewModel dorteTorViewModel = TrashItemAction.this.fragment.viewModel;
                Objects.requireNonNull(dorteTorViewModel);
                // Unlike onDelete, the row is not removed here; DeleteItemRequest posts position
                // on removedPosition once the deletion completes.
                dorteTorViewModel.execute(new DeleteItemRequest(dorteTorViewModel, new Request.Option().setShowProgress(true).setProgressIsStateView(false), TrashItemAction.this.item, TrashItemAction.this.position));
                TrashItemAction.this.fragment.invalidateLayouts();
            }
        }).show(this.fragment.getChildFragmentManager());
    }

    @Override
    public final void onEdit() {
        // The item travels to the add screen under the extrasData key.
        this.fragment.navigate(R.id.toAdd, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", this.item)));
    }
}
