/*
 * Loads the item list for SEARCH mode and reports it through the view model. getRequest wraps a
 * LoadSearchItemsCallable in a Single. A non-empty result posts SUCCESS, sends the list to
 * itemsEvent and advances the SEARCH page count.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

public final class LoadSearchItemsRequest extends Request<List<BaseFlexibleItem<?>>>
{
    public final HomeViewModel viewModel;

    public LoadSearchItemsRequest(HomeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list)
    {
        // An empty result only posts EMPTY. itemsEvent keeps whatever it last held and the SEARCH
        // page count stays unchanged.
        if (list.isEmpty())
            viewModel.eventStateView.postValue(State.EMPTY);
        else
        {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            HomeViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.SEARCH);
        }
    }

    @Override
    public final void handleError(Throwable throwable)
    {
        viewModel.eventStateView.postValue(State.ERROR);
        // On error, itemsEvent also gets a new empty list, so it no longer holds the last results;
        // the detail request's error path does not do this.
        viewModel.itemsEvent.postValue(new ArrayList<>());
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest()
    {
        return Single.fromCallable(new LoadSearchItemsCallable(this));
    }
}
