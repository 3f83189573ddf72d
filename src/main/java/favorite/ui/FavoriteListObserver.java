package favorite.ui;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import java.util.List;

import listitem.ListItem;

/**
 * Hands the full list to bindItems. Paged results go to loadMoreComplete through
 * FavoriteResultsObserver instead.
 */
public final class FavoriteListObserver implements Observer<List<ListItem<?>>> {

    public final FavoriteFragment fragment;

    public FavoriteListObserver(FavoriteFragment frag) {
        fragment = frag;
    }

    @Override
    public void onChanged(List<ListItem<?>> items) {
        fragment.binding.recyclerView.bindItems(items);
    }
}
