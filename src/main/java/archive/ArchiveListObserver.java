package archive;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

import java.util.List;

import ji.common.ui.BaseFragment;

import app.ui.binding.ArchiveBinding;

/**
 * Hands each emitted list to the recycler view as search results, not as the main item list.
 */
public final class ArchiveListObserver implements Observer {
    public final ArchiveFragment fragment;

    public ArchiveListObserver(ArchiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        BaseFragment archiveFragment = fragment;
        List list = (List) t;
        ((ArchiveBinding) archiveFragment.binding).multiRecyclerView.loadMoreComplete(list);
    }
}
