/*
 * Passes each emitted state straight to the archive fragment's state view, which displays it
 * unchanged.
 */
package archive;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

import ji.common.entity.State;

public final class ArchiveStateObserver implements Observer {
    public final ArchiveFragment fragment;

    public ArchiveStateObserver(ArchiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        State state = (State) t;
        fragment.binding.stateNetworkView.updateUI(state);
    }
}
