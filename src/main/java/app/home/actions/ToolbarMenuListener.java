/*
 * Handles three unrelated callbacks in one class: sort selection on the DorteTor screen, toolbar
 * menu clicks on the home screen, and a stream mapping step that turns a string into triggered
 * in-app messages. A menu click either toggles between linear and grid, or opens the sort tooltip.
 * The toggle saves the choice to PREF_GRID_VIEW and schedules a delayed load when that layout has
 * no items yet.
 */
package app.home.actions;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import app.sort.SortField;
import app.ui.dialog.SortTooltip;

import java.util.Objects;

/**
 * One instance serves three roles, so owner must match the callback used: DorteTorFragment for
 * onSortSelected, HomeFragment for onMenuItemClick and InAppMessageStreamManager for apply.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, SortTooltip.SortSelectListener, io.reactivex.functions.Function {
    public final Object owner;

    public ToolbarMenuListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onSortSelected(SortField sortField) {
        DorteTorFragment dorteTorFragment = (DorteTorFragment) this.owner;
        DorteTorViewModel viewModel = dorteTorFragment.viewModel;
        MultiItemRecyclerView.ViewMode layoutMode = dorteTorFragment.binding.multiRecyclerView.layoutMode;

        // Same guard as in SortChangeListener: an unchanged sort field skips the reload.
        if (viewModel.sortOption.getSortType() != sortField) {
            viewModel.sortOption.setSortType(sortField);
            viewModel.loadItems(layoutMode);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeFragment homeFragment = (HomeFragment) this.owner;
        Objects.requireNonNull(homeFragment);
        switch (menuItem.getItemId()) {
            case R.id.menuChangeView:
                // Clears any category chosen earlier, such as the one ViewModelRunnable sets when
                // a grid item is tapped, before the layout changes.
                homeFragment.viewModel.category = null;
                MultiItemRecyclerView rvContent = homeFragment.binding.multiRecyclerView;
                if (rvContent.layoutMode == MultiItemRecyclerView.ViewMode.LINEAR) {
                    rvContent.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
                    homeFragment.sharePref.putBoolean("PREF_GRID_VIEW", true);
                    // The load is posted 300 ms later, and only when this layout has not been
                    // loaded; an already loaded layout gets no new load here.
                    if (!homeFragment.viewModel.gridLoaded) {
                        homeFragment.binding.multiRecyclerView.postDelayed(new ScrollToGridRunnable(homeFragment), 300L);
                    }
                } else {
                    rvContent.switchMode(MultiItemRecyclerView.ViewMode.LINEAR, true);
                    homeFragment.sharePref.putBoolean("PREF_GRID_VIEW", false);
                    if (!homeFragment.viewModel.linearLoaded) {
                        homeFragment.binding.multiRecyclerView.postDelayed(new ScrollToLinearRunnable(homeFragment), 300L);
                    }
                }

                // Runs after either branch so the icon matches the layout just set.
                homeFragment.updateMenuIcon();
                break;
            case R.id.menuSort:
                // The tooltip is anchored to the menu item's view, looked up through the activity,
                // because a MenuItem is not itself a View.
                final View dotMenuView = homeFragment.requireActivity().findViewById(R.id.menuSort);
                (new SortTooltip(dotMenuView, homeFragment.viewModel.sortOption.getSortType(), new SortChangeListener(homeFragment))).show();
        }

        // Returning false reports the click as not consumed, even for the two ids handled above.
        return false;
    }

    @Override
    public final Object apply(Object it) {
        return InAppMessageStreamManager.triggeredMessages((InAppMessageStreamManager) this.owner, (String) it);
    }
}
