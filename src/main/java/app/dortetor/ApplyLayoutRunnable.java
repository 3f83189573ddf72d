/*
 * Reloads the fragment's items for the layout mode the recycler view has when run executes, not
 * the mode it had when this runnable was built.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;


public final class ApplyLayoutRunnable implements Runnable {
    public final DorteTorFragment fragment;

    public ApplyLayoutRunnable(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    @Override
    public final void run() {
        this.fragment.viewModel.loadItems(this.fragment.binding.multiRecyclerView.layoutMode);
    }
}
