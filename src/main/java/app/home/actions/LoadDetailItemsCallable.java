/*
 * Builds the detail-grid item list by calling HomeViewModel.buildItems with the request's view
 * model and DETAIL_GRID mode. It is the work that LoadDetailItemsRequest's Single runs.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;

public final class LoadDetailItemsCallable implements Callable<List<BaseFlexibleItem<?>>>
{
    public final LoadDetailItemsRequest request;

    public LoadDetailItemsCallable(LoadDetailItemsRequest request)
    {
        this.request = request;
    }

    @Override
    public final List<BaseFlexibleItem<?>> call()
    {
        return HomeViewModel.buildItems(request.viewModel, MultiItemRecyclerView.ViewMode.DETAIL_GRID);
    }
}
