/*
 * Runnable that, when run, calls the fragment's handleBackPress, so that call can be posted to a
 * handler or view.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

public final class FavoriteRefreshTask implements Runnable {

    public final FavoriteFragment fragment;

    public FavoriteRefreshTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handleBackPress();
    }
}
