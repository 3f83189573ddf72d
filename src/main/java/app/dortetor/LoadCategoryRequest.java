/*
 * Runs the first DETAIL_GRID load of the trash and turns its outcome into view-state events:
 * EMPTY, SUCCESS with the items, or ERROR. Unlike the other trash requests, it calls Request's
 * no-argument constructor.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;

import app.adapter.BaseFlexibleItem;
import dortetor.DorteTorItemsCallable;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

/**
 * Loads the first page of one category of the trash (DETAIL_GRID) and posts it to itemsEvent.
 */
public final class LoadCategoryRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final DorteTorViewModel viewModel;

    public LoadCategoryRequest(DorteTorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable(new DorteTorItemsCallable(this, MultiItemRecyclerView.ViewMode.DETAIL_GRID, 2));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty result posts EMPTY only. itemsEvent and the page counter are left untouched, so
        // the next load asks for the same page again.
        if (list.isEmpty()) {
            viewModel.eventStateView.postValue(State.EMPTY);
        } else {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            DorteTorViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID);
        }
    }

    @Override
    public final void handleError(Throwable t) {
        // On error no items are posted and the counter stays unchanged.
        viewModel.eventStateView.postValue(State.ERROR);
    }
}
