/*
 * Callable that builds the favorites list for one view mode by calling
 * FavoriteViewModel.buildItems with the ViewModel held by the ItemsRequest. It runs only when a
 * Single wrapping it is subscribed.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.concurrent.Callable;

public final class FavoriteLoadCallable implements Callable {

    public final FavoriteViewModel.ItemsRequest target;
    public final MultiItemRecyclerView.ViewMode mode;

    public FavoriteLoadCallable(FavoriteViewModel.ItemsRequest target, MultiItemRecyclerView.ViewMode mode) {
        this.target = target;
        this.mode = mode;
    }

    public Object call() {
        return FavoriteViewModel.buildItems(this.target.viewModel, this.mode);
    }

}
