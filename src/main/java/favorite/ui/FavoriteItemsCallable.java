/*
 * Holds a FavoriteLoadRequest only to reach its view model. call passes that view model and the
 * layout mode to FavoriteViewModel.buildItems and returns its list unchanged, so the request
 * contributes nothing else to the build.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;

/**
 * Builds the next page of favourites for the request's layout mode off the main thread.
 */
public final class FavoriteItemsCallable implements Callable<List<BaseFlexibleItem<?>>> {
    public final FavoriteLoadRequest request;
    public final MultiItemRecyclerView.ViewMode layoutMode;

    public FavoriteItemsCallable(FavoriteLoadRequest request, MultiItemRecyclerView.ViewMode layoutMode) {
        this.request = request;
        this.layoutMode = layoutMode;
    }

    @Override
    public final List<BaseFlexibleItem<?>> call() {
        return FavoriteViewModel.buildItems(request.viewModel, layoutMode);
    }
}
