package favorite.ui;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import java.util.List;

import listitem.ListItem;

/**
 * Each posted list goes to loadMoreComplete as a further page, and empty lists are passed on too.
 */
public final class FavoriteResultsObserver implements Observer<List<ListItem<?>>> {

    public final FavoriteFragment fragment;

    public FavoriteResultsObserver(FavoriteFragment frag) {
        fragment = frag;
    }

    @Override
    public void onChanged(List<ListItem<?>> items) {
        fragment.binding.recyclerView.loadMoreComplete(items);
    }
}
