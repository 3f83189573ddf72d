/*
 * Runs inside the Request framework: getRequest supplies the deferred work, and the two handlers
 * turn its outcome into posts on the view model's LiveData. The work is a DorteTorItemsCallable of
 * kind 3, which maps this request back to its view model.
 */
package dortetor.ui;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import dortetor.DorteTorItemsCallable;
import io.reactivex.Single;
import ji.common.entity.Request;
import ji.common.entity.State;

/**
 * Loads the first page of trash items matching the view model's query (SEARCH) and posts it to
 * itemsEvent.
 */
public final class DorteTorSearchRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final DorteTorViewModel viewModel;

    public DorteTorSearchRequest(DorteTorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        // fromCallable defers the build until the Single is subscribed, and each subscription
        // builds afresh.
        return Single.fromCallable(new DorteTorItemsCallable(this, MultiItemRecyclerView.ViewMode.SEARCH, 3));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty page posts only EMPTY, so itemsEvent keeps its old value and the SEARCH page
        // count does not advance.
        if (list.isEmpty()) {
            viewModel.eventStateView.postValue(State.EMPTY);
        } else {
            viewModel.eventStateView.postValue(State.SUCCESS);
            viewModel.itemsEvent.postValue(list);
            // The count moves only after a non-empty page has been posted.
            DorteTorViewModel.incrementPageCount(viewModel, MultiItemRecyclerView.ViewMode.SEARCH);
        }
    }

    @Override
    public final void handleError(Throwable t) {
        // An error clears the shown results as well as showing the error state.
        viewModel.eventStateView.postValue(State.ERROR);
        viewModel.itemsEvent.postValue(new ArrayList<>());
    }
}
