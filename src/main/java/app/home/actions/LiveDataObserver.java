/*
 * Forwards LiveData updates to a fragment's views, chosen by kind. Kind 0 passes a State to the
 * home fragment's network-state view. Any other kind binds a List to the DorteTor fragment's
 * recycler view. The casts happen on each update, so a value of the wrong type fails inside
 * onChanged.
 */
package app.home.actions;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import java.util.List;


import ji.common.entity.State;
import ji.common.ui.BaseFragment;

/**
 * kind 0 expects a HomeFragment receiving a State; any other kind expects a DorteTorFragment
 * receiving a List.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public LiveDataObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                State state = (State) value;
                homeFragment.binding.stateNetworkView.updateUI(state);
                return;
            default:
                DorteTorFragment dorteTorFragment = (DorteTorFragment) this.fragment;
                List list = (List) value;
                dorteTorFragment.binding.multiRecyclerView.bindItems(list);
                return;
        }
    }
}
