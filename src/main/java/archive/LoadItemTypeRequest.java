/*
 * Fetches archived items for the grid through ArchiveCallable and turns the outcome into
 * ArchiveViewModel state. getRequest only wraps the query; the Request base delivers the list to
 * handleResponse or the error to handleError.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

/**
 * Loads the first page of archived items of the view model's category (DETAIL_GRID) and posts it
 * to itemsEvent.
 */
public final class LoadItemTypeRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final ArchiveViewModel viewModel;

    public LoadItemTypeRequest(ArchiveViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable(new ArchiveCallable(viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID, 0));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty result shows the empty state, posts no list and leaves the DETAIL_GRID page
        // count as it was.
        if (list.isEmpty()) {
            viewModel.eventStateView.postValue(State.EMPTY);
        } else {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            ArchiveViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID);
        }
    }

    @Override
    public final void handleError(Throwable t) {
        // Only the state changes; itemsEvent keeps what it last held.
        viewModel.eventStateView.postValue(State.ERROR);
    }
}
