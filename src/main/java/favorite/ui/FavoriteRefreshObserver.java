package favorite.ui;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

/**
 * On true, clears the items and calls invalidateLayouts. destroyActionMode runs for false too, so the
 * refresh always ends.
 */
public final class FavoriteRefreshObserver implements Observer<Boolean> {

    public final FavoriteFragment fragment;

    public FavoriteRefreshObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {

        if (success) {
            fragment.binding.recycler.removeAllSelected();
            fragment.invalidateLayouts();
        }

        this.fragment.binding.recycler.destroyActionMode();
    }
}
