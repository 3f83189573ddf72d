/*
 * Loads the first detail-grid page for the type of a tapped grid tile, using state it writes into
 * the shared FavoriteViewModel.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import app.vault.ItemType;
import app.adapter.HomeGridItem;
import app.adapter.BaseFlexibleItem;

/**
 * Runs 300 ms after the switch to DETAIL_GRID. The item must be a HomeGridItem, or the cast
 * fails.
 */
public final class FavoriteDetailTask implements Runnable {

    public final FavoriteItemListener parent;
    public final BaseFlexibleItem item;


    public FavoriteDetailTask(FavoriteItemListener parent, BaseFlexibleItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        final FavoriteViewModel viewModel = parent.fragment.viewModel;
        final ItemType type = ((HomeGridItem) item)
                .item.getItemType();

        // Resetting the DETAIL_GRID page count to 0 makes this load start from the first page
        // instead of continuing the previous type's paging.
        viewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.DETAIL_GRID, 0);
        // FavoriteTypeRequest is built only from the ViewModel, so the chosen type reaches it
        // through this field and must be set before execute.
        viewModel.filterType = type;

        viewModel.execute(new FavoriteTypeRequest(viewModel));
    }
}
