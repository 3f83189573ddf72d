/*
 * Fetches archived items for a layout mode the caller chooses and posts them to listEvent, a
 * channel apart from the itemsEvent that the first-page requests use. It never touches
 * eventStateView, and the Option passed in goes straight to the Request base.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Loads the next page of archived items for one layout mode and posts it to listEvent.
 */
public final class LoadItemsRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final ArchiveViewModel viewModel;
    public final MultiItemRecyclerView.ViewMode layoutMode;

    public LoadItemsRequest(ArchiveViewModel viewModel, Request.Option option, MultiItemRecyclerView.ViewMode layoutMode) {
        super(option);
        this.viewModel = viewModel;
        this.layoutMode = layoutMode;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable(new ArchiveCallable(viewModel, layoutMode, 0));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty page is posted as is and still advances the page counter.
        viewModel.listEvent.postValue(list);
        // The count is kept per layoutMode, so each mode has its own page number.
        ArchiveViewModel.incrementPageCount(viewModel, layoutMode);
    }

    @Override
    public final void handleError(Throwable t) {
        // An error posts an empty list and leaves the page count unchanged.
        viewModel.listEvent.postValue(new ArrayList<>());
    }
}
