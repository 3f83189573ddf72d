/*
 * Each time it runs, it has the archive fragment's view model load items in grid mode.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

public final class ArchiveGridRunnable implements Runnable {

    public final ArchiveFragment fragment;

    public ArchiveGridRunnable(ArchiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void run(){
        fragment.viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
    }
}
