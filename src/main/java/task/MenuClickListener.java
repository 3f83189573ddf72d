/*
 * Routes the archive toolbar's menu clicks to the fragment's view model, recycler and preferences,
 * all read from the fragment on each click; other menu ids fall through untouched.
 */
package task;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import app.ui.dialog.SortTooltip;
import archive.ArchiveGridRunnable;
import archive.ArchiveSearchListener;
import archive.FragmentRunnable;

/**
 * The archive toolbar menu. Change-view switches LINEAR to GRID (any other mode back to LINEAR),
 * saves the choice under PREF_GRID_VIEW and, if that layout is not loaded yet, loads it 300 ms
 * after the animated switch. Sort opens the sort tooltip on the sort item. Always returns false.
 */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final ArchiveFragment fragment;

    public MenuClickListener(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menuSort) {
            // The tooltip anchors to the menu item's view found in the activity, so the toolbar
            // menu must be inflated when Sort is tapped; ArchiveSearchListener receives the
            // choice.
            new SortTooltip(fragment.requireActivity().findViewById(R.id.menuSort),
                    fragment.viewModel.sortOrder.getSortType(), new ArchiveSearchListener(fragment)).show();
        } else if (itemId == R.id.menuChangeView) {
            // The mode is read from the recycler itself, so the toggle follows what is on screen,
            // not the stored preference.
            MultiItemRecyclerView recyclerView = fragment.binding.multiRecyclerView;
            if (recyclerView.layoutMode == MultiItemRecyclerView.ViewMode.LINEAR) {
                recyclerView.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
                fragment.sharePref.putBoolean("PREF_GRID_VIEW", true);
                // Each layout has its own loaded flag; switching to a layout already filled posts
                // nothing.
                if (!fragment.viewModel.gridLoaded) {
                    recyclerView.postDelayed(new ArchiveGridRunnable(fragment), 300L);
                }
            } else {
                recyclerView.switchMode(MultiItemRecyclerView.ViewMode.LINEAR, true);
                fragment.sharePref.putBoolean("PREF_GRID_VIEW", false);
                if (!fragment.viewModel.linearLoaded) {
                    recyclerView.postDelayed(new FragmentRunnable(fragment, 0), 300L);
                }
            }
        }
        return false;
    }
}
