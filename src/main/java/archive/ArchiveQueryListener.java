/*
 * Reacts to each change in the search text by updating ArchiveViewModel state and starting or
 * cancelling the search load. It writes keyword, the SEARCH page count and searchDisposable on the
 * shared view model, which LoadSearchItemsRequest then reads and advances.
 */
package archive;

import android.text.TextUtils;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;

import ji.common.entity.State;
import search.SearchController;

/**
 * The archive's search query listener. It acts only while the list is in SEARCH mode and ignores a
 * query equal to the current one but for letter case. A new query restarts search paging at 0 and
 * disposes a search still running; an empty query shows the empty state without a request.
 */
public final class ArchiveQueryListener implements SearchController.QueryListener {
    public final ArchiveFragment fragment;

    public ArchiveQueryListener(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryChanged(String query) {
        // Text changes made while the list is in another mode leave keyword unchanged.
        if (fragment.binding.multiRecyclerView.layoutMode != MultiItemRecyclerView.ViewMode.SEARCH) {
            return;
        }
        ArchiveViewModel viewModel = fragment.viewModel;
        // A null keyword never matches, so the first query always goes through; "Abc" typed after
        // "abc" is dropped.
        if (query.equalsIgnoreCase(viewModel.keyword)) {
            return;
        }
        viewModel.keyword = query;
        viewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.SEARCH, 0);
        // Cancelling first keeps an older, slower result from posting over the new one.
        if (viewModel.searchDisposable != null && !viewModel.searchDisposable.isDisposed()) {
            viewModel.searchDisposable.dispose();
        }
        if (TextUtils.isEmpty(query)) {
            viewModel.eventStateView.postValue(State.EMPTY);
            viewModel.itemsEvent.postValue(new ArrayList<>());
        } else {
            viewModel.searchDisposable = viewModel.execute(new LoadSearchItemsRequest(viewModel));
        }
    }
}
