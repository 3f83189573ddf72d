package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.feature.home.HomeViewModel.SelectionStatusRequest;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.concurrent.Callable;

/**
 * Building the items is left to HomeViewModel.buildItems, so the work can run wherever a Callable
 * is submitted.
 */
public final class HomeItemsCallable implements Callable {

    public final HomeViewModel.SelectionStatusRequest request;

    public final MultiItemRecyclerView.ViewMode layoutType;

    public HomeItemsCallable(SelectionStatusRequest request, MultiItemRecyclerView.ViewMode layoutType) {
        this.request = request;
        this.layoutType = layoutType;
    }

    @Override
    public final Object call() {
        // The layout mode is the one captured at construction, so later layout changes do not
        // affect this call.
        return HomeViewModel.buildItems(request.viewModel, layoutType);
    }


}
