/*
 * Shared by four request classes. It only recovers the view model from the request that built it,
 * then hands that view model and the layout mode to DorteTorViewModel.buildItems and returns that
 * list.
 */
package dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;
import app.dortetor.LayoutModeRequest;
import app.dortetor.LoadCategoryRequest;
import dortetor.ui.DorteTorSearchRequest;

/**
 * Builds the trash items of one layout mode off the main thread. kind tells which request made
 * it: 0 the view model's own first-page load (DorteTorViewModel.ItemsRequest), 1 the next page
 * (LayoutModeRequest), 2 a category page (LoadCategoryRequest), 3 a search page
 * (DorteTorSearchRequest).
 */
public final class DorteTorItemsCallable implements Callable<List<BaseFlexibleItem<?>>> {
    public final Object request;
    public final MultiItemRecyclerView.ViewMode layoutMode;
    public final int kind;

    public DorteTorItemsCallable(Object request, MultiItemRecyclerView.ViewMode layoutMode, int kind) {
        this.request = request;
        this.layoutMode = layoutMode;
        this.kind = kind;
    }

    @Override
    public final List<BaseFlexibleItem<?>> call() {
        DorteTorViewModel viewModel;
        // kind must match the request's real class, or the cast throws ClassCastException inside
        // call. Any value other than 1, 2 or 3 is treated as kind 0.
        switch (kind) {
            case 1:
                viewModel = ((LayoutModeRequest) request).viewModel;
                break;
            case 2:
                viewModel = ((LoadCategoryRequest) request).viewModel;
                break;
            case 3:
                viewModel = ((DorteTorSearchRequest) request).viewModel;
                break;
            default:
                viewModel = ((DorteTorViewModel.ItemsRequest) request).viewModel;
                break;
        }
        // None of the request's own fields are passed on: buildItems gets only the view model and
        // the mode.
        return DorteTorViewModel.buildItems(viewModel, layoutMode);
    }
}
