/*
 * Serves three unrelated callbacks, and target's type depends on which one is used: an
 * ArchiveFragment for sort selection, a HomeFragment for closing search, and a CountDownLatch for
 * the task continuation.
 */
package archive;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;

import app.ui.dialog.SortTooltip;

import app.sort.SortField;

import java.util.concurrent.CountDownLatch;

public final class ArchiveSearchListener implements SortTooltip.SortSelectListener, SearchView.OnCloseListener, Continuation {
    public final Object target;

    @Override
    public final void onSortSelected(SortField sortField) {
        // Reload only when the sort type actually changes
        ArchiveFragment fragment = (ArchiveFragment) target;
        ArchiveViewModel viewModel = fragment.viewModel;
        MultiItemRecyclerView.ViewMode viewMode = fragment.binding.multiRecyclerView.layoutMode;
        // Selecting the sort field already in use does nothing, so no reload happens.
        if (viewModel.sortOrder.getSortType() != sortField) {
            viewModel.sortOrder.setSortType(sortField);
            viewModel.loadItems(viewMode);
        }
    }

    public ArchiveSearchListener(Object target){
        this.target = target;
    }

    @Override
    public final boolean onClose() {
        ((HomeFragment) target).handleBackPress();
        // Returning false lets SearchView carry out its default close behaviour after the back
        // handling.
        return false;
    }

    @Override
    public final Object then(Task task) {
        // The continuation's result is whatever releaseLatch returns for this latch and task.
        return Utils.releaseLatch((CountDownLatch) target, task);
    }
}
