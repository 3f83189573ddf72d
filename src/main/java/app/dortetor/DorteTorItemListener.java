/*
 * Turns recycler view events on the bin screen into view-model requests and fragment updates.
 * Layout changes, moves, star clicks and confirmed deletes each become a Request executed on the
 * fragment's view model. A click on a note row opens a more-options popup, sends a FavoriteRequest
 * or opens the item, depending on which view was hit. A click on a category tile switches to the
 * detail grid and loads that category 300 ms later. Changes in item count switch the state view
 * between SUCCESS and EMPTY.
 */
package app.dortetor;

import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import app.vault.ItemStatus;
import app.vault.VaultItem;
import app.ui.dialog.MoreOptionsPopup;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.State;
import ji.common.ui.ConfirmDialog;
import app.util.DialogUtils;

public final class DorteTorItemListener implements MultiItemRecyclerView.LayoutCallback {
    public final DorteTorFragment fragment;

    @Override
    public final void onLayoutModeChanged(MultiItemRecyclerView.ViewMode layoutMode) {
        DorteTorViewModel dorteTorViewModel = this.fragment.viewModel;
        // Fails fast with NullPointerException if the fragment's viewModel is still null.
        Objects.requireNonNull(dorteTorViewModel);
        // No progress or error UI appears for a layout-mode change; the request only carries the
        // new mode to the view model.
        dorteTorViewModel.execute(new LayoutModeRequest(dorteTorViewModel, new Request.Option().setShowProgress(false).setShowError(false), layoutMode));
    }

    @Override
    public final void onMoveItems(ItemStatus itemStatus, List<BaseFlexibleItem<?>> items, Set<Integer> selectedPositions) {
        DorteTorViewModel dorteTorViewModel = this.fragment.viewModel;
        Objects.requireNonNull(dorteTorViewModel);
        // Progress is shown, but not in the state view. invalidateLayouts runs at once, without waiting
        // for the update to finish.
        dorteTorViewModel.execute(new UpdateItemsStatusRequest(dorteTorViewModel, new Request.Option().setShowProgress(true).setProgressIsStateView(false), selectedPositions, items, itemStatus));
        this.fragment.invalidateLayouts();
    }

    /**
     * Entering or leaving selection mode needs no action on this screen.
     */
    @Override
    public final void onSelectionModeChanged(boolean wasSelecting) {
    }

    /**
     * Unfavoriting is ignored on this screen.
     */
    @Override
    public final void onUnFavorite(List items, Set selectedPositions) {
    }

    public DorteTorItemListener(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    /**
     * Permanent delete runs only after confirmation; dismissing the dialog does nothing.
     */
    @Override
    public final void onDelete(List<BaseFlexibleItem<?>> items, Set<Integer> selectedPositions) {
        // The dialog is shown in the fragment's child fragment manager, and the callback reads
        // fragment.viewModel when the user confirms, not when onDelete runs.
        new ConfirmDialog.Builder(this.fragment.requireContext()).setTitle(ji.common.R.string.confirm_title).setMessage(R.string.confirm_delete_forever_item).build().setCallBack(new ConfirmDialog.CallBack() {
            @Override
            public final void onConfirmClicked() {
                DorteTorViewModel dorteTorViewModel = DorteTorItemListener.this.fragment.viewModel;
                Objects.requireNonNull(dorteTorViewModel);
                // selectedPositions goes in where DeleteSelectedRequest names ids; EmptyBinTask
                // treats it as a set of row indexes.
                dorteTorViewModel.execute(new DeleteSelectedRequest(dorteTorViewModel, new Request.Option().setShowProgress(true).setProgressIsStateView(false), items, selectedPositions));
                // invalidateLayouts runs as soon as the request is handed off, not after the deletion
                // ends.
                DorteTorItemListener.this.fragment.invalidateLayouts();
            }
        }).show(this.fragment.getChildFragmentManager());
    }

    @Override
    public final void onItemCountChanged(int itemCount) {
        // Any positive count shows SUCCESS and zero shows EMPTY, so 3 gives SUCCESS and 0 gives
        // EMPTY.
        this.fragment.binding.stateNetworkView.updateUI(itemCount > 0 ? State.SUCCESS : State.EMPTY);
    }

    @Override
    public final void onItemClick(FlexibleAdapter<?> adapter, View view, int position) {
        // The cast is unchecked; a row that is neither a NoteItem nor a HomeGridItem matches no
        // branch and the click does nothing.
        BaseFlexibleItem baseFlexibleItem = (BaseFlexibleItem) adapter.getItem(position);
        if (baseFlexibleItem instanceof NoteItem) {
            DorteTorFragment dorteTorFragment = this.fragment;
            VaultItem vaultItem = ((NoteItem) baseFlexibleItem).item;
            Objects.requireNonNull(dorteTorFragment);
            int id = view.getId();
            if (id == R.id.imgMore) {
                // The popup is given TRASH status, and TrashItemAction keeps the adapter and
                // position so it can remove this row itself.
                new MoreOptionsPopup(view, ItemStatus.TRASH, new TrashItemAction(dorteTorFragment, vaultItem, adapter, position)).show();
                return;
            } else if (id != R.id.imgStar) {
                // Any view other than the more and star icons opens the item through showAd, and
                // ViewItemAction navigates whether the ad loads or fails.
                DialogUtils.showAd(dorteTorFragment, true, new ViewItemAction(dorteTorFragment, vaultItem));
                return;
            } else {
                // A star click sends a FavoriteRequest with no progress or error UI.
                DorteTorViewModel dorteTorViewModel = dorteTorFragment.viewModel;
                Objects.requireNonNull(dorteTorViewModel);
                dorteTorViewModel.execute(new FavoriteRequest(dorteTorViewModel, new Request.Option().setShowProgress(false).setShowError(false), vaultItem));
                return;
            }
        } else if (baseFlexibleItem instanceof HomeGridItem) {
            this.fragment.binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.DETAIL_GRID, true);
            // The category load is posted 300 ms after the animated switch to DETAIL_GRID rather
            // than run at once.
            this.fragment.binding.multiRecyclerView.postDelayed(new OpenDetailRunnable(this, baseFlexibleItem), 300L);
        }
    }
}
