/*
 * Routes user actions from the favorites MultiItemRecyclerView to the fragment's ViewModel. Moves
 * and confirmed deletes call moveItemsToStatus and then invalidateLayouts. Unfavorite, unstar and
 * layout changes become Requests passed to viewModel.execute. Taps open the item, its more-options
 * popup, or a detail grid for a tile's type. Item counts switch the state view between SUCCESS and
 * EMPTY. The fragment's binding and viewModel must exist before any callback fires.
 */
package favorite.ui;

import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.vault.ItemStatus;
import app.vault.VaultItem;
import app.adapter.HomeGridItem;
import app.adapter.BaseFlexibleItem;
import app.adapter.NoteItem;
import app.util.DialogUtils;
import app.ui.dialog.MoreOptionsPopup;

import java.util.List;
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.State;
import ji.common.ui.ConfirmDialog;

public final class FavoriteItemListener implements MultiItemRecyclerView.LayoutCallback {

    public final FavoriteFragment fragment;

    public FavoriteItemListener(FavoriteFragment frag) {
        fragment = frag;
    }

    @Override
    public void onMoveItems(ItemStatus targetStatus, List<BaseFlexibleItem<?>> updateItems, Set<Integer> positions) {
        fragment.viewModel.moveItemsToStatus(targetStatus, updateItems, positions);
        fragment.invalidateLayouts();
    }

    @Override
    public void onUnFavorite(List items, Set positions) {
        // Progress is shown but not in the state view, and errors are not shown.
        final Request.Option option = new Request.Option()
                .setProgressIsStateView(false)
                .setShowProgress(true)
                .setShowError(false);
        // The constructor takes positions before items, the reverse of this method's parameter
        // order.
        FavoriteDeleteItemsRequest request = new FavoriteDeleteItemsRequest(fragment.viewModel, option, positions, items);

        fragment.viewModel.execute(request);
    }

    @Override
    public void onDelete(final List<BaseFlexibleItem<?>> items, final Set<Integer> positions) {
        // Only onConfirmClicked is set, so the items move to TRASH only after the user confirms.
        new ConfirmDialog.Builder(fragment.requireContext())
                .setTitle(ji.common.R.string.confirm_title)
                .setMessage(R.string.confirm_delete_item)
                .build()
                .setCallBack(new ConfirmDialog.CallBack() {
                    @Override
                    public void onConfirmClicked() {
                        fragment.viewModel.moveItemsToStatus(ItemStatus.TRASH, items, positions);
                        fragment.invalidateLayouts();
                    }
                })
                .show(fragment.getChildFragmentManager());
    }

    @Override
    public void onLayoutModeChanged(MultiItemRecyclerView.ViewMode layoutMode) {
        final FavoriteViewModel viewModel = fragment.viewModel;
        // No progress or error display, so a layout switch loads quietly; on error
        // FavoriteLoadRequest posts an empty list.
        final Request.Option option = new Request.Option()
                .setShowProgress(false)
                .setShowError(false);
        FavoriteLoadRequest request = new FavoriteLoadRequest(viewModel, option, layoutMode);

        viewModel.execute(request);
    }

    @Override
    public void onSelectionModeChanged(boolean wasSelecting) {
    }

    @Override
    public void onItemClick(FlexibleAdapter<?> adapter, View v, int position) {
        // Raw cast of the adapter item; rows that are neither NoteItem nor HomeGridItem fall
        // through and nothing happens.
        final BaseFlexibleItem item = (BaseFlexibleItem) adapter.getItem(position);

        if (item instanceof NoteItem) {
            VaultItem passwordItem = ((NoteItem) item).item;
            // The clicked child view picks the action: imgMore opens the popup, imgStar unstars,
            // and any other id opens the item.
            int id = v.getId();
            if (id != R.id.imgMore) {
                if (id != R.id.imgStar) {
                    // Opening the item goes through DialogUtils.showAd, and FavoriteViewItemAction
                    // navigates on either outcome.
                    DialogUtils.showAd(fragment, true, new FavoriteViewItemAction(fragment, passwordItem));
                } else {
                    FavoriteViewModel viewModel = fragment.viewModel;
                    viewModel.execute(new FavoriteUnstarRequest(viewModel,
                            new Request.Option().setShowProgress(false).setShowError(false), passwordItem));
                    // The row leaves the adapter at once, without waiting for the unstar request
                    // to finish.
                    adapter.removeItem(position);
                }
            } else {
                // The listener keeps the adapter and this position so a delete chosen in the popup
                // can remove this exact row.
                new MoreOptionsPopup(v, passwordItem.getStatus(),
                        new FavoriteItemMenuListener(fragment, passwordItem, adapter, position)).show();
            }
        } else if (item instanceof HomeGridItem) {
            // The mode switch happens now. Loading the tile type's items is posted 300 ms later on
            // the recycler.
            fragment.binding.recycler.switchMode(MultiItemRecyclerView.ViewMode.DETAIL_GRID, true);
            fragment.binding.recycler.postDelayed(new FavoriteDetailTask(this, item), 300L);
        }
    }

    @Override
    public void onItemCountChanged(int counts) {
        // Any positive count shows SUCCESS, and anything else shows EMPTY. For example, 3 gives
        // SUCCESS and 0 gives EMPTY.
        fragment.binding.stateView.updateUI(counts > 0 ? State.SUCCESS : State.EMPTY);
    }
}
