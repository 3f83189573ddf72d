package archive;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

import java.util.List;


/**
 * Hands each emitted list to the recycler view as a further page (load-more), not as the main
 * item list.
 */
public final class ArchiveListObserver implements Observer {
    public final ArchiveFragment fragment;

    public ArchiveListObserver(ArchiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        List list = (List) t;
        fragment.binding.multiRecyclerView.loadMoreComplete(list);
    }
}
