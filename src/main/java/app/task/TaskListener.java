/*
 * Turns search text into view-model state for the home screen. It stores the query, resets the
 * SEARCH page count and the running search, then either posts an empty result or starts
 * LoadSearchItemsRequest through the view model. The request's disposable is kept so the next
 * change can cancel it.
 */
package app.task;

import android.text.TextUtils;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;

import app.home.actions.LoadSearchItemsRequest;
import ji.common.entity.State;
import search.SearchController;

/**
 * The home screen's search query listener. It acts only while the list is in SEARCH mode and
 * ignores a query equal to the current one but for letter case. A new query restarts search
 * paging at 0 and disposes a search still running; an empty query shows the empty state without a
 * request.
 */
public final class TaskListener implements SearchController.QueryListener {
    public final HomeFragment fragment;

    public TaskListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryChanged(String query) {
        if (fragment.binding.multiRecyclerView.layoutMode != MultiItemRecyclerView.ViewMode.SEARCH) {
            return;
        }
        HomeViewModel viewModel = fragment.viewModel;
        // Case-insensitive: "Bank" typed after "bank" returns here, and the stored query keeps
        // "bank". If the stored query is null, the comparison is false, so the first query always
        // goes through.
        if (query.equalsIgnoreCase(viewModel.query)) {
            return;
        }
        viewModel.query = query;
        viewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.SEARCH, 0);
        // Disposing the earlier search stops its results from arriving after those of the new
        // query.
        if (viewModel.searchDisposable != null && !viewModel.searchDisposable.isDisposed()) {
            viewModel.searchDisposable.dispose();
        }
        if (TextUtils.isEmpty(query)) {
            // Both events are posted, so the list is emptied as well as showing the empty state.
            viewModel.eventStateView.postValue(State.EMPTY);
            viewModel.itemsEvent.postValue(new ArrayList<>());
        } else {
            viewModel.searchDisposable = viewModel.execute(new LoadSearchItemsRequest(viewModel));
        }
    }
}
