package app.task;

import app.ui.binding.ArchiveBinding;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

/**
 * Id 0 invokes the ListItemHolder callback; any other id hands the archive content view's current
 * value to the view model.
 */
public final class ArchiveTask implements Runnable {
    public final int id;
    public final Object target;

    public ArchiveTask(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((ListItemHolder) this.target).item.invoke();
                return;
            default:
                ArchiveFragment archiveFragment = (ArchiveFragment) this.target;
                // binding must be an ArchiveBinding here or the cast throws.
                archiveFragment.viewModel.loadItems(((ArchiveBinding) archiveFragment.binding).multiRecyclerView.layoutMode);
                return;
        }
    }
}
