/*
 * Builds the search-mode item list by calling HomeViewModel.buildItems with the request's view
 * model and SEARCH mode. It is the work that LoadSearchItemsRequest's Single runs.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;

public final class LoadSearchItemsCallable implements Callable<List<BaseFlexibleItem<?>>>
{
    public final LoadSearchItemsRequest request;

    public LoadSearchItemsCallable(LoadSearchItemsRequest request)
    {
        this.request = request;
    }

    @Override
    public final List<BaseFlexibleItem<?>> call()
    {
        return HomeViewModel.buildItems(request.viewModel, MultiItemRecyclerView.ViewMode.SEARCH);
    }
}
