/*
 * Runs one deferred action chosen by kind: a back press on a HomeFragment, a grid reload on a
 * DorteTorFragment, or the pending animations of a FlexibleItemAnimator. The owner is cast when
 * the action runs, so a mismatch between kind and owner throws ClassCastException then rather than
 * at construction.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.common.FlexibleItemAnimator;

/**
 * kind 0 expects a HomeFragment, 1 a DorteTorFragment, and any other value a
 * FlexibleItemAnimator.
 */
public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public FragmentRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                homeFragment.handleBackPress();
                return;
            case 1:
                DorteTorFragment dorteTorFragment = (DorteTorFragment) this.owner;
                DorteTorViewModel viewModel = dorteTorFragment.viewModel;
                // Always loads GRID, whatever layout is showing. FragmentTaskRunnable, unlike
                // this, reads the layout mode at run time.
                viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
                return;
            default:
                FlexibleItemAnimator animator = (FlexibleItemAnimator) this.owner;
                FlexibleItemAnimator.runPendingAnimationsOf(animator);
                return;
        }
    }
}
