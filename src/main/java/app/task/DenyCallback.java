/*
 * One object serves two callback roles, chosen by which interface method runs: onClose casts the
 * target to ArchiveFragment and run casts it to ExportFragment. Each cast is unchecked, so the
 * target's type must match the role used or a ClassCastException is thrown.
 */
package app.task;

import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;

/**
 * Closing the archive's search view (kind 1) is handled like a back press: the fragment leaves
 * search mode. Returns false, so the search view then collapses as usual. Run on a denied storage
 * permission (kind 2, export), it tells the user the permission is required.
 */
public final class DenyCallback implements SearchView.OnCloseListener, Runnable {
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

    @Override
    public final void run() {
        // requireContext throws if the export fragment is no longer attached when the denial is
        // reported.
        Toast.makeText(((ExportFragment) target).requireContext(), R.string.request_permission, Toast.LENGTH_SHORT).show();
    }
}
