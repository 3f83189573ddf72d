/*
 * HiltBaseFragment casts its generated component to this to inject FavoriteFragment.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

public interface FavoriteFragmentInjector {
    void injectFavoriteFragment(FavoriteFragment favoriteFragment);
}
