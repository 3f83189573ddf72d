/*
 * Applies a sort choice from the sort tooltip to the home view model and reloads items in the
 * layout mode the list currently shows.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import app.sort.SortField;
import app.ui.dialog.SortTooltip;

public final class SortChangeListener implements SortTooltip.SortSelectListener {
    public final HomeFragment fragment;

    public SortChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onSortSelected(SortField sortField) {
        HomeViewModel viewModel = this.fragment.viewModel;
        MultiItemRecyclerView.ViewMode layoutMode = this.fragment.binding.multiRecyclerView.layoutMode;
        // Picking the sort that is already in effect does nothing, so reselecting it triggers no
        // reload.
        if (viewModel.sortOption.getSortType() != sortField) {
            viewModel.sortOption.setSortType(sortField);
            viewModel.loadItems(layoutMode);
        }

    }
}
