/*
 * Restarts the favorites search when the query changes while the recycler is in SEARCH mode. It
 * stores the query, resets the SEARCH page count to 0 and disposes any running search. It then
 * either posts EMPTY with an empty list or starts a FavoriteSearchRequest.
 */
package favorite.ui;

import android.text.TextUtils;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;

import ji.common.entity.State;
import search.SearchController;

public final class FavoriteSearchListener implements SearchController.QueryListener {

    public final FavoriteFragment fragment;

    public FavoriteSearchListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryChanged(String query) {
        if (fragment.binding.recycler.layoutMode == MultiItemRecyclerView.ViewMode.SEARCH) {
            // Compared ignoring case, so "Mail" after "mail" starts no search.
            if (!query.equalsIgnoreCase(fragment.viewModel.searchQuery)) {
                fragment.viewModel.searchQuery = query;
                fragment.viewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.SEARCH, 0);

                if (fragment.viewModel.searchDisposable != null && !fragment.viewModel.searchDisposable.isDisposed()) {
                    fragment.viewModel.searchDisposable.dispose();
                }

                if (TextUtils.isEmpty(query)) {
                    fragment.viewModel.eventStateView.postValue(State.EMPTY);
                    fragment.viewModel.itemsEvent.postValue(new ArrayList<>());
                } else {
                    // Kept so the next query change can dispose this search before starting
                    // another.
                    fragment.viewModel.searchDisposable = fragment.viewModel.execute(new FavoriteSearchRequest(fragment.viewModel));
                }
            }
        }
    }
}
