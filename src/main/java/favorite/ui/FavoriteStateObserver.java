/*
 * LiveData observer that forwards each State from the ViewModel, such as SUCCESS or EMPTY posted
 * by the requests, to the fragment's state view.
 */
package favorite.ui;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import ji.common.entity.State;

public final class FavoriteStateObserver implements Observer<State> {

    public final FavoriteFragment fragment;

    public FavoriteStateObserver(FavoriteFragment frag) {
        fragment = frag;
    }

    @Override
    public void onChanged(State state) {
        fragment.binding.stateView.updateUI(state);
    }
}
