/*
 * Posted 300 ms after a switch to LINEAR when linear items have not loaded yet. It loads the
 * favorites in LINEAR mode.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

public final class FavoriteLinearTask implements Runnable {

    public final FavoriteFragment fragment;

    public FavoriteLinearTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewModel.loadItems(MultiItemRecyclerView.ViewMode.LINEAR);
    }
}
