/*
 * LiveData observer that passes each emitted favorites list to the recycler's bindItems.
 * FavoriteResultsObserver sends its lists to loadMoreComplete instead.
 */
package favorite.ui;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import java.util.List;

import app.adapter.BaseFlexibleItem;

public final class FavoriteListObserver implements Observer<List<BaseFlexibleItem<?>>> {

    public final FavoriteFragment fragment;

    public FavoriteListObserver(FavoriteFragment frag) {
        fragment = frag;
    }

    @Override
    public void onChanged(List<BaseFlexibleItem<?>> items) {
        fragment.binding.recycler.bindItems(items);
    }
}
