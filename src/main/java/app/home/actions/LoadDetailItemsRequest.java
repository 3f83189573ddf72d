/*
 * Loads the items for the detail grid and reports the outcome through the view model. getRequest
 * wraps a LoadDetailItemsCallable in a Single. handleResponse posts EMPTY or SUCCESS to
 * eventStateView, and handleError posts ERROR.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

public final class LoadDetailItemsRequest extends Request<List<BaseFlexibleItem<?>>>
{
    public final HomeViewModel viewModel;

    public LoadDetailItemsRequest(HomeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list)
    {
        // An empty list posts only EMPTY, leaving itemsEvent as it was and the DETAIL_GRID page
        // count unchanged.
        if (list.isEmpty())
            viewModel.eventStateView.postValue(State.EMPTY);
        else
        {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            HomeViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID);
        }
    }

    @Override
    public final void handleError(Throwable throwable)
    {
        // Unlike LoadSearchItemsRequest, the error path leaves itemsEvent alone.
        viewModel.eventStateView.postValue(State.ERROR);
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest()
    {
        return Single.fromCallable(new LoadDetailItemsCallable(this));
    }
}
