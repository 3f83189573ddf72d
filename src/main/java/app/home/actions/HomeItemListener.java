/*
 * Routes layout, selection and item events from the home MultiItemRecyclerView to the HomeFragment
 * it holds and to that fragment's view model. Layout changes and star taps become requests passed
 * to viewModel.execute, with progress and error display turned off. Delete and move actions change
 * status through moveItemsToStatus and then call invalidateLayouts. Taps are handled by row type:
 * NoteItem taps depend on which view was hit, and HomeGridItem taps switch to the detail grid.
 */
package app.home.actions;

import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import app.ui.dialog.MoreOptionsPopup;
import app.util.DialogUtils;
import app.vault.ItemStatus;
import app.vault.VaultItem;

import java.util.List;
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.State;
import ji.common.ui.ConfirmDialog;

public final class HomeItemListener implements MultiItemRecyclerView.LayoutCallback
{
    public final HomeFragment fragment;

    public HomeItemListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutModeChanged(MultiItemRecyclerView.ViewMode viewMode)
    {
        HomeViewModel viewModel = fragment.viewModel;
        // Reloads the list for the new mode; LoadItemsRequest posts the result to listEvent and
        // advances that mode's page count.
        viewModel.execute(new LoadItemsRequest(viewModel, new Request.Option().setShowProgress(false).setShowError(false), viewMode));
    }

    @Override
    public final void onSelectionModeChanged(boolean wasSelecting)
    {
        // The add button is visible only when wasSelecting is true and gone otherwise.
        fragment.binding.menuAdd.setVisibility(wasSelecting ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDelete(List<BaseFlexibleItem<?>> items, Set<Integer> selectedPositions)
    {
        new ConfirmDialog.Builder(fragment.requireContext())
                .setTitle(ji.common.R.string.confirm_title).setMessage(R.string.confirm_delete_item)
                .build().setCallBack(new ConfirmDialog.CallBack()
        {
            @Override
            public final void onConfirmClicked()
            {
                // Nothing changes until the confirm callback runs; only then do the selected items
                // go to TRASH and the layouts get invalidated.
                fragment.viewModel.moveItemsToStatus(ItemStatus.TRASH, items, selectedPositions);
                fragment.invalidateLayouts();
            }
        }).show(fragment.getChildFragmentManager());
    }

    @Override
    public final void onUnFavorite(List items, Set selectedPositions)
    {
    }

    @Override
    public final void onMoveItems(ItemStatus itemStatus, List<BaseFlexibleItem<?>> items, Set<Integer> selectedPositions)
    {
        // Unlike onDelete, there is no confirmation step, so the move happens at once.
        fragment.viewModel.moveItemsToStatus(itemStatus, items, selectedPositions);
        fragment.invalidateLayouts();
    }

    @Override
    public final void onItemClick(FlexibleAdapter<?> adapter, View view, int index)
    {
        // The adapter item at the tapped index picks the action; a row that is neither a NoteItem
        // nor a HomeGridItem is ignored.
        BaseFlexibleItem<?> item = (BaseFlexibleItem<?>) adapter.getItem(index);
        if (item instanceof NoteItem)
        {
            final VaultItem vaultItem = ((NoteItem) item).item;
            final int viewId = view.getId();
            // imgMore opens the MAIN options popup, which carries the adapter and index so a
            // chosen option can remove this row. imgStar flips the favourite flag. Any other view
            // goes through DialogUtils.showAd, whose ViewItemCallback opens the item whether the
            // ad loads or fails.
            if (viewId == R.id.imgMore)
                new MoreOptionsPopup(view, ItemStatus.MAIN, new ItemOptionsCallback(fragment, vaultItem, adapter, index)).show();
            else if (viewId == R.id.imgStar)
            {
                HomeViewModel viewModel = fragment.viewModel;
                viewModel.execute(new ToggleFavouriteRequest(viewModel, new Request.Option().setShowProgress(false).setShowError(false), vaultItem));
            }
            else
                DialogUtils.showAd(fragment, true, new ViewItemCallback(fragment, vaultItem));
        }
        else if (item instanceof HomeGridItem)
        {
            // Switch to the detail grid first, then hand over the tapped item once the layout has changed
            fragment.binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.DETAIL_GRID, true);
            fragment.binding.multiRecyclerView.postDelayed(new ViewModelRunnable(this, item, 0), 300L);
        }
    }

    @Override
    public final void onItemCountChanged(int itemCount)
    {
        // Any positive count shows SUCCESS; zero or less shows EMPTY.
        fragment.binding.stateNetworkView.updateUI(itemCount > 0 ? State.SUCCESS : State.EMPTY);
    }
}
