/*
 * Runs one deferred action chosen by kind. Kind 0 loads the archive detail grid for the item type
 * of a clicked grid tile. Any other kind tells a FlexibleItemAnimator that the moves in a list
 * have finished.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.common.FlexibleItemAnimator;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.vault.ItemType;

import java.util.List;

public final class ArchiveTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind){
            case 0:
                {
                    // Show the detail grid for the clicked item type
                    ArchiveItemListener listener = (ArchiveItemListener) first;
                    // Must be a HomeGridItem, because its inner item supplies the type below.
                    BaseFlexibleItem item = (BaseFlexibleItem) second;
                    ArchiveViewModel viewModel = listener.fragment.viewModel;
                    ItemType itemType = ((HomeGridItem) item).item.getItemType();
                    // The page count is reset and the category set before the request runs, so the
                    // request sees the new type and a count of zero.
                    viewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.DETAIL_GRID, 0);
                    viewModel.category = itemType;
                    viewModel.execute(new LoadItemTypeRequest(viewModel));
                    break;
                }
            default:
                FlexibleItemAnimator.dispatchMovesFinished((FlexibleItemAnimator) first, (List) second);

        }

    }

    public ArchiveTaskRunnable(Object first, Object second, int kind){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
