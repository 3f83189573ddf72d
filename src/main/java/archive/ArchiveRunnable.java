/*
 * Runs one deferred action chosen by kind. Kind 0 sends the archive fragment back, and any other
 * kind expects a FlexibleAdapter and has it report that its whole data set changed.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

public final class ArchiveRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ArchiveRunnable(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ((ArchiveFragment) target).handleBack();
                break;
            default:
                FlexibleAdapter.notifyDataSetChangedOf((FlexibleAdapter) target);
        }

    }
}
