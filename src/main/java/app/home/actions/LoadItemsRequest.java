/*
 * Loads the home list for a given view mode. It posts the result, empty or not, to the view
 * model's listEvent and then advances that mode's page count. getRequest wraps a LoadItemsCallable
 * in a Single, and the Option given to the constructor is passed on to Request.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import io.reactivex.Single;
import ji.common.entity.Request;

public final class LoadItemsRequest extends Request<List<BaseFlexibleItem<?>>>
{
    public final HomeViewModel viewModel;
    public final MultiItemRecyclerView.ViewMode viewType;

    public LoadItemsRequest(HomeViewModel viewModel, Option option, MultiItemRecyclerView.ViewMode viewType)
    {
        super(option);
        this.viewModel = viewModel;
        this.viewType = viewType;
    }

    @Override
    public final void handleError(Throwable t)
    {
        // A failure posts an empty list and leaves the page count as it was.
        viewModel.listEvent.postValue(new ArrayList<>());
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list)
    {
        // Unlike the detail and search requests, an empty list is posted as is and still
        // increments the page count.
        viewModel.listEvent.postValue(list);
        HomeViewModel.incrementPageCount(viewModel, viewType);
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest()
    {
        return Single.fromCallable(new LoadItemsCallable(this, viewType));
    }
}
