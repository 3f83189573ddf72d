/*
 * Deferred task that asks the home view model to load items for the grid layout.
 * ToolbarMenuListener posts it 300 ms after a switch to grid when grid items have not been loaded
 * yet.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

public final class ScrollToGridRunnable implements Runnable {
    public final HomeFragment fragment;

    public ScrollToGridRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        this.fragment.viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
    }
}
