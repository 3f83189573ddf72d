/*
 * Handles the archive recycler view's callbacks for one fragment. Layout switches and star clicks
 * become requests run on the view model, with progress and errors hidden. A bulk delete asks for
 * confirmation and then moves the selection to trash, while a bulk move applies at once. A click
 * on a note row opens the options popup, toggles the favourite or shows an ad before the details
 * open. A click on a grid tile switches to the detail grid and then loads that tile's item type.
 */
package archive;

import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.ui.dialog.MoreOptionsPopup;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import app.util.DialogUtils;
import app.vault.ItemStatus;
import app.vault.VaultItem;

import java.util.List;
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.State;
import ji.common.ui.ConfirmDialog;

public final class ArchiveItemListener implements MultiItemRecyclerView.LayoutCallback {

    public final ArchiveFragment fragment;

    public ArchiveItemListener(ArchiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutModeChanged(MultiItemRecyclerView.ViewMode layoutMode){
        ArchiveViewModel viewModel = fragment.viewModel;
        viewModel.execute(new LoadItemsRequest(viewModel,
                new Request.Option().setShowProgress(false).setShowError(false), layoutMode));
    }

    @Override
    public final void onSelectionModeChanged(boolean wasSelecting) {

    }

    @Override
    public final void onUnFavorite(List selectedItems, Set selectedPositions) {

    }

    @Override
    public final void onDelete(List<BaseFlexibleItem<?>> selectedItems, Set<Integer> selectedPositions) {
        // Nothing changes until the user confirms, and this code does nothing if the dialog is
        // cancelled.
        new ConfirmDialog.Builder(fragment.requireContext()).setTitle(ji.common.R.string.confirm_title)
                .setMessage(R.string.confirm_delete_item).build().setCallBack(new ConfirmDialog.CallBack() {
            @Override
            public final void onConfirmClicked() {
                // Deleting here moves the selected items to the TRASH status rather than removing
                // them.
                ArchiveItemListener.this.fragment.viewModel.batchUpdate(ItemStatus.TRASH, selectedItems, selectedPositions);
                ArchiveItemListener.this.fragment.invalidateLayouts();
            }
        }).show(fragment.getChildFragmentManager());
    }

    @Override
    public final void onMoveItems(ItemStatus moveTo, List<BaseFlexibleItem<?>> selectedItems, Set<Integer> selectedPositions){
        // Unlike onDelete, a move applies at once, with no confirmation.
        fragment.viewModel.batchUpdate(moveTo, selectedItems, selectedPositions);
        fragment.invalidateLayouts();
    }

    @Override
    public final void onItemClick(FlexibleAdapter<?> adapter, View view, int position) {
        BaseFlexibleItem flexibleItem = (BaseFlexibleItem) adapter.getItem(position);
        // Clicks on item types other than notes and grid tiles are ignored.
        if(flexibleItem instanceof NoteItem){
            VaultItem item = ((NoteItem) flexibleItem).item;
            int id = view.getId();
            // The clicked child's ID decides the action: the more icon opens the popup, the star
            // toggles the favourite, and any other view opens the details after the ad step.
            if (id != R.id.imgMore) {
                if (id != R.id.imgStar) {
                    DialogUtils.showAd(fragment, true, new ArchiveDetailsCallback(fragment, item));
                } else {
                    ArchiveViewModel viewModel = fragment.viewModel;
                    viewModel.execute(new ToggleFavoriteRequest(viewModel,
                            new Request.Option().setShowProgress(false).setShowError(false), item));
                }
            } else {
                new MoreOptionsPopup(view, ItemStatus.ARCHIVE,
                        new ArchiveMoveListener(fragment, item, adapter, position)).show();
            }
        }else if(flexibleItem instanceof HomeGridItem){
            // Switches mode first and posts the type load 300 ms later, so the load runs after
            // this switch call has returned.
            fragment.binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.DETAIL_GRID, true);
            fragment.binding.multiRecyclerView.postDelayed(new ArchiveTaskRunnable(this, flexibleItem, 0), 300L);
        }
    }

    @Override
    public final void onItemCountChanged(int itemCount) {
        // Any positive count shows the content; zero, or a negative value, shows the empty state.
        fragment.binding.stateNetworkView.updateUI(itemCount > 0 ? State.SUCCESS : State.EMPTY);
    }

}
