/*
 * Fetches one page of trash items as a Single built from DorteTorItemsCallable for the given
 * layout mode. It then reports through the view model: the page goes to listEvent and that mode's
 * page counter moves on. The Option is forwarded to Request unchanged.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import dortetor.DorteTorItemsCallable;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Loads the next page of the trash list for one layout mode and posts it to listEvent.
 */
public final class LayoutModeRequest extends Request<List<BaseFlexibleItem<?>>> {
    public final DorteTorViewModel viewModel;
    public final MultiItemRecyclerView.ViewMode layoutMode;

    public LayoutModeRequest(DorteTorViewModel viewModel, Request.Option option, MultiItemRecyclerView.ViewMode layoutMode) {
        super(option);
        this.viewModel = viewModel;
        this.layoutMode = layoutMode;
    }

    @Override
    public final Single<List<BaseFlexibleItem<?>>> getRequest() {
        // The callable receives this request and the mode; LoadCategoryRequest passes 2 where this
        // passes 1.
        return Single.fromCallable(new DorteTorItemsCallable(this, layoutMode, 1));
    }

    @Override
    public final void handleResponse(List<BaseFlexibleItem<?>> list) {
        // An empty page is posted as is and still advances the page counter.
        viewModel.listEvent.postValue(list);
        // The counter is advanced only on this success path, after the page has been posted.
        DorteTorViewModel.incrementPageCount(viewModel, layoutMode);
    }

    @Override
    public final void handleError(Throwable t) {
        // Observers of listEvent always receive a list; the counter stays where it was.
        viewModel.listEvent.postValue(new ArrayList<>());
    }
}
