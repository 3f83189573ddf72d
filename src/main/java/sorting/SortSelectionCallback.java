/*
 * Links the sort tooltip to the favourites fragment, reading the fragment's view model and binding
 * at selection time rather than at construction, so both must exist when a choice arrives.
 */
package sorting;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;

import app.sort.SortField;
import app.ui.dialog.SortTooltip;

/**
 * The favourites screen's sort choice: reloads the list shown, in its current layout mode, only
 * when the chosen field differs from the current sort.
 */
public final class SortSelectionCallback implements SortTooltip.SortSelectListener {
    public final FavoriteFragment fragment;

    public SortSelectionCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortSelected(SortField sortField) {
        FavoriteViewModel viewModel = fragment.viewModel;
        // Choosing the sort already in use is a no-op, so the list is not reloaded.
        if (viewModel.sortOption.getSortType() != sortField) {
            viewModel.sortOption.setSortType(sortField);
            viewModel.loadItems(fragment.binding.recycler.layoutMode);
        }
    }
}
