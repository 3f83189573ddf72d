package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.google.firebase.installations.FirebaseInstallations;


/**
 * kind 0 reloads home items in the layout mode read at run time; any other kind hands a
 * FirebaseInstallations owner to FirebaseInstallations.getId.
 */
public final class FragmentTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public FragmentTaskRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                HomeViewModel viewModel = homeFragment.viewModel;
                viewModel.loadItems(homeFragment.binding.multiRecyclerView.layoutMode);
                return;
            default:
                FirebaseInstallations installations = (FirebaseInstallations) this.owner;
                installations.getId();
                return;
        }
    }
}
