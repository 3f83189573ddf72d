package app.task;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

/**
 * Closing the archive's search view (kind 1) is handled like a back press: the fragment leaves
 * search mode. Returns false, so the search view then collapses as usual.
 */
public final class DenyCallback implements SearchView.OnCloseListener {
    public final Object target;
    public final int kind;

    public DenyCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onClose() {
        ((ArchiveFragment) target).handleBack();
        return false;
    }
}
