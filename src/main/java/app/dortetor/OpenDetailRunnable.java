/*
 * Runs as the delayed step after a category tile is clicked. It resets the detail grid's page
 * count, points the view model at the tile's item type and starts loading that category.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.vault.ItemType;

public final class OpenDetailRunnable implements Runnable {
    public final DorteTorItemListener parent;
    public final BaseFlexibleItem item;

    @Override
    public final void run() {
        DorteTorViewModel dorteTorViewModel = this.parent.fragment.viewModel;
        // item is a HomeGridItem because DorteTorItemListener posts this runnable only for
        // HomeGridItem rows.
        ItemType itemType = ((HomeGridItem) this.item).item.getItemType();
        // The count is reset before the load, so the new category starts from 0 rather than from
        // the previous category's count.
        dorteTorViewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.DETAIL_GRID, 0);
        dorteTorViewModel.category = itemType;
        dorteTorViewModel.execute(new LoadCategoryRequest(dorteTorViewModel));
    }

    public OpenDetailRunnable(DorteTorItemListener dorteTorItemListener, BaseFlexibleItem baseFlexibleItem) {
        this.parent = dorteTorItemListener;
        this.item = baseFlexibleItem;
    }
}
