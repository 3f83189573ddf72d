/*
 * Follows the same flow as DorteTorSearchRequest for favourites, but builds the SEARCH page with
 * an inline lambda instead of a shared callable. Results go to eventStateView and itemsEvent, and
 * the SEARCH page count advances only after a non-empty page.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

/**
 * Loads the first page of favourites whose title matches the view model's search query and
 * posts it to itemsEvent.
 */
public final class FavoriteSearchRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final FavoriteViewModel viewModel;

    public FavoriteSearchRequest(FavoriteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        // The cast gives the lambda its Callable target type. The build runs only when the Single
        // is subscribed.
        return Single.fromCallable((Callable<List<BaseFlexibleItem<?>>>) () -> FavoriteViewModel.buildItems(viewModel, MultiItemRecyclerView.ViewMode.SEARCH));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty result posts only EMPTY and leaves itemsEvent as it was.
        if (list.isEmpty()) {
            viewModel.eventStateView.postValue(State.EMPTY);
        } else {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            FavoriteViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.SEARCH);
        }
    }

    @Override
    public final void handleError(Throwable t) {
        viewModel.eventStateView.postValue(State.ERROR);
        // An error also clears the shown results.
        viewModel.itemsEvent.postValue(new ArrayList<>());
    }
}
