/*
 * LiveData observer that passes each emitted list to the recycler's loadMoreComplete, while
 * FavoriteListObserver sends its lists to bindItems.
 */
package favorite.ui;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import java.util.List;

import app.adapter.BaseFlexibleItem;

public final class FavoriteResultsObserver implements Observer<List<BaseFlexibleItem<?>>> {

    public final FavoriteFragment fragment;

    public FavoriteResultsObserver(FavoriteFragment frag) {
        fragment = frag;
    }

    @Override
    public void onChanged(List<BaseFlexibleItem<?>> items) {
        fragment.binding.recycler.loadMoreComplete(items);
    }
}
