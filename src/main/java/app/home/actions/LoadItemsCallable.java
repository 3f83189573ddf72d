/*
 * Builds the item list for whichever view mode it was given, by calling HomeViewModel.buildItems
 * with the owning LoadItemsRequest's view model. It is the work that request's Single runs, with
 * the mode passed in explicitly.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;

public final class LoadItemsCallable implements Callable<List<BaseFlexibleItem<?>>>
{
    public final LoadItemsRequest request;
    public final MultiItemRecyclerView.ViewMode viewType;

    public LoadItemsCallable(LoadItemsRequest request, MultiItemRecyclerView.ViewMode viewType)
    {
        this.request = request;
        this.viewType = viewType;
    }

    @Override
    public final List<BaseFlexibleItem<?>> call()
    {
        return HomeViewModel.buildItems(request.viewModel, viewType);
    }
}
