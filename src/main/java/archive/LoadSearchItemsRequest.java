/*
 * Runs the archive keyword search that ArchiveQueryListener starts and maps the result to
 * view-model state; the keyword comes from the shared view model rather than being passed in.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

/**
 * Loads the first page of archived items matching the view model's keyword (SEARCH) and posts it
 * to itemsEvent.
 */
public final class LoadSearchItemsRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final ArchiveViewModel viewModel;

    public LoadSearchItemsRequest(ArchiveViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable(new ArchiveCallable(viewModel, MultiItemRecyclerView.ViewMode.SEARCH, 0));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty result shows the empty state without clearing itemsEvent, and the SEARCH page
        // count stays where it is, so a fresh search remains at page 0.
        if (list.isEmpty()) {
            viewModel.eventStateView.postValue(State.EMPTY);
        } else {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            ArchiveViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.SEARCH);
        }
    }

    @Override
    public final void handleError(Throwable t) {
        // An error also clears the shown results.
        viewModel.eventStateView.postValue(State.ERROR);
        viewModel.itemsEvent.postValue(new ArrayList<>());
    }
}
