package favorite.ui;

import async.AsyncSource;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ji.common.entity.Request;
import ji.common.entity.State;
import listitem.ListItem;

/**
 * Loads one page of favorites for a single layout mode; the mode decides which items are built and
 * which page counter moves on.
 */
public final class FavoriteLoadRequest extends Request<List<ListItem<?>>> {
    public final MultiItemRecyclerView.LayoutMode layoutMode;
    public final FavoriteViewModel viewModel;


    public FavoriteLoadRequest(FavoriteViewModel viewModel, Option option, MultiItemRecyclerView.LayoutMode layoutMode) {
        super(option);

        this.viewModel = viewModel;
        this.layoutMode = layoutMode;
    }

    @Override
    public AsyncSource<List<ListItem<?>>> getRequest() {
        return AsyncSource.fromCallable(new FavoriteItemsCallable(this, layoutMode));
    }

    @Override
    public void handleResponse(List<ListItem<?>> response) {
        viewModel.eventStateView.postValue(State.SUCCESS);
        viewModel.itemsUpdateEvent.postValue(response);
        // The page counter for this mode advances only on success. An error leaves it unchanged.
        FavoriteViewModel.incrementPage(viewModel, layoutMode);
    }

    @Override
    public void handleError(Throwable throwable) {
        // On failure an empty list is posted instead of an error, so observers still get a result;
        // the state view is not touched here.
        viewModel.itemsUpdateEvent.postValue(new ArrayList<>());
    }
}
