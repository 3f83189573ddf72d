package app.dortetor;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import app.ui.binding.FragmentRecyclerBinBinding;
import ji.common.entity.State;
import ji.common.ui.BaseFragment;

/**
 * Mirrors each posted State into the state view. The value must be a State or the cast throws.
 */
public final class StateObserver implements Observer {
    public final DorteTorFragment fragment;

    public StateObserver(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = this.fragment;
        State state = (State) obj;
        ((FragmentRecyclerBinBinding) baseFragment.binding).stateNetworkView.updateUI(state);
    }
}
