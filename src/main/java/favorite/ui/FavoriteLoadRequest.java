/*
 * Loads the favorites for one layout mode. The Single runs FavoriteItemsCallable. On success it
 * posts SUCCESS, then the items, then advances that mode's page count. On error it posts an empty
 * list.
 */
package favorite.ui;

import io.reactivex.Single;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ji.common.entity.Request;
import ji.common.entity.State;
import app.adapter.BaseFlexibleItem;

public final class FavoriteLoadRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final MultiItemRecyclerView.ViewMode layoutMode;
    public final FavoriteViewModel viewModel;


    public FavoriteLoadRequest(FavoriteViewModel viewModel, Option option, MultiItemRecyclerView.ViewMode layoutMode) {
        super(option);

        this.viewModel = viewModel;
        this.layoutMode = layoutMode;
    }

    @Override
    public Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable(new FavoriteItemsCallable(this, layoutMode));
    }

    @Override
    public void handleResponse(List<BaseFlexibleItem<?>> response) {
        viewModel.eventStateView.postValue(State.SUCCESS);
        viewModel.itemsUpdateEvent.postValue(response);
        // The page count advances only after the items are posted, so a failed load leaves the
        // next page number unchanged.
        FavoriteViewModel.incrementPageCount(viewModel, layoutMode);
    }

    @Override
    public void handleError(Throwable throwable) {
        // Only an empty list is posted; the state view is left as it was.
        viewModel.itemsUpdateEvent.postValue(new ArrayList<>());
    }
}
