/*
 * Reacts to a batch-update result for the archive fragment: on true it drops the selected rows and
 * invalidates the layouts, and in either case it ends the action mode.
 */
package archive;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

public final class ArchiveRefreshObserver implements Observer {
    public final ArchiveFragment fragment;

    public ArchiveRefreshObserver(ArchiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean changed = (Boolean) t;
        if (changed) {
            fragment.binding.multiRecyclerView.removeAllSelected();
            fragment.invalidateLayouts();
        }
        fragment.binding.multiRecyclerView.destroyActionMode();
    }
}
