/*
 * Forwards each emitted State to the fragment's state view, so the screen shows whichever state
 * the view model posted last.
 */
package app.dortetor;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import ji.common.entity.State;

public final class StateObserver implements Observer {
    public final DorteTorFragment fragment;

    public StateObserver(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    @Override
    public final void onChanged(Object value) {
        State state = (State) value;
        this.fragment.binding.stateNetworkView.updateUI(state);
    }
}
