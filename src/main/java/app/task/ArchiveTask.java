package app.task;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

/**
 * Id 0 invokes the ListItemHolder callback; any other id reloads the archive in the layout mode its
 * list shows.
 */
public final class ArchiveTask implements Runnable {
    public final int id;
    public final Object target;

    public ArchiveTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((ListItemHolder) this.target).item.invoke();
                return;
            default:
                ArchiveFragment archiveFragment = (ArchiveFragment) this.target;
                archiveFragment.viewModel.loadItems(archiveFragment.binding.multiRecyclerView.layoutMode);
                return;
        }
    }
}
