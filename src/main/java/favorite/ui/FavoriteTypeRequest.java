/*
 * Uses the same flow as the search request but in DETAIL_GRID mode. The deferred build's list
 * decides between EMPTY and SUCCESS, and only a non-empty list is posted and advances the
 * DETAIL_GRID page count.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

/**
 * Loads the first page of favourites of the view model's filter type (DETAIL_GRID) and posts it
 * to itemsEvent.
 */
public final class FavoriteTypeRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final FavoriteViewModel viewModel;

    public FavoriteTypeRequest(FavoriteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable((Callable<List<BaseFlexibleItem<?>>>) () -> FavoriteViewModel.buildItems(viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        if (list.isEmpty()) {
            viewModel.eventStateView.postValue(State.EMPTY);
        } else {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            // Counting after the post keeps an empty result from moving the page count on.
            FavoriteViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID);
        }
    }

    @Override
    public final void handleError(Throwable t) {
        // Unlike the search requests, an error leaves itemsEvent untouched, so the list already
        // shown stays.
        viewModel.eventStateView.postValue(State.ERROR);
    }
}
