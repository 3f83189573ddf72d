/*
 * Handles the bin screen's toolbar menu, and also acts as a Task continuation and a sync-finished
 * callback for other owners. The change-view item toggles the recycler between LINEAR and GRID and
 * stores the choice under PREF_GRID_VIEW. If the target layout's items have not loaded yet, it
 * posts a load 300 ms later. The sort item opens a SortTooltip anchored on the sort menu view.
 */
package app.dortetor;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import app.drivesync.SyncSession;
import app.home.actions.FragmentRunnable;
import app.home.actions.ToolbarMenuListener;
import app.ui.dialog.SortTooltip;

import java.util.Objects;

import ji.common.entity.State;

/**
 * Shared listener, and the type of owner depends on the caller. It is a DorteTorFragment for
 * menu clicks, a SessionReportingCoordinator for then(), and a SyncFragment for onSyncFinished.
 */
public final class DorteTorMenuListener implements Toolbar.OnMenuItemClickListener, SyncSession.Callback, Continuation {
    public final Object owner;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DorteTorFragment dorteTorFragment = (DorteTorFragment) this.owner;
        Objects.requireNonNull(dorteTorFragment);
        int itemId = menuItem.getItemId();
        // Menu ids other than change-view and sort match no branch and just return false.
        if (itemId != R.id.menuChangeView) {
            if (itemId == R.id.menuSort) {
                // The tooltip is anchored to the sort item's view, found through the activity, and
                // opens on the current sort type; a choice goes to a ToolbarMenuListener for this
                // fragment.
                SortTooltip sortTooltip = new SortTooltip(dorteTorFragment.requireActivity().findViewById(R.id.menuSort), dorteTorFragment.viewModel.sortOption.getSortType(), new ToolbarMenuListener(dorteTorFragment));
                sortTooltip.show();
            }
        } else if (dorteTorFragment.binding.multiRecyclerView.layoutMode == MultiItemRecyclerView.ViewMode.LINEAR) {
            dorteTorFragment.binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
            dorteTorFragment.prefs.putBoolean("PREF_GRID_VIEW", true);
            // When gridLoaded is true the grid already holds its items, so no load is posted.
            if (dorteTorFragment.viewModel.gridLoaded) {
                return false;
            }
            dorteTorFragment.binding.multiRecyclerView.postDelayed(new FragmentRunnable(dorteTorFragment, 1), 300L);
        } else {
            dorteTorFragment.binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.LINEAR, true);
            dorteTorFragment.prefs.putBoolean("PREF_GRID_VIEW", false);
            if (dorteTorFragment.viewModel.linearLoaded) {
                return false;
            }
            // DelayedRunnable kind 0 loads the fragment's items in LINEAR mode.
            dorteTorFragment.binding.multiRecyclerView.postDelayed(new DelayedRunnable(dorteTorFragment, 0), 300L);
        }
        // Every branch returns false, so the click is never reported as consumed.
        return false;
    }

    public DorteTorMenuListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object then(Task task) {
        // Casts owner to SessionReportingCoordinator; an owner of any other type fails with
        // ClassCastException.
        return SessionReportingCoordinator.onReportSendComplete((SessionReportingCoordinator) this.owner, task);
    }

    /**
     * The state is posted as SUCCESS whether or not sync succeeded. Only the toast text and the
     * last-sync label depend on success.
     */
    public final void onSyncFinished(boolean success) {
        int messageId;
        SyncFragment syncFragment = (SyncFragment) this.owner;
        syncFragment.viewModel.eventStateExecute.postValue(State.SUCCESS);
        if (success) {
            syncFragment.updateLastSyncText();
            messageId = R.string.sync_success;
        } else {
            messageId = R.string.unknow_error;
        }
        Toast.makeText(syncFragment.requireContext(), messageId, Toast.LENGTH_SHORT).show();
    }
}
