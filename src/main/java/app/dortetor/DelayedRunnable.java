/*
 * Runs one of three unrelated deferred actions, chosen by kind and applied to target only when run
 * executes.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;

/**
 * Kind selects the type of target. Kind 0 needs a DorteTorFragment, 1 a WorkInitializer, and
 * any other a ForegroundNotifier.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            // DorteTorMenuListener posts this kind when switching back to LINEAR before the linear
            // list has loaded.
            case 0:
                ((DorteTorFragment) this.target).viewModel.loadItems(MultiItemRecyclerView.ViewMode.LINEAR);
                return;
            case 1:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return;
            default:
                ForegroundNotifier.backgroundIfStillPaused((ForegroundNotifier) this.target);
                return;
        }
    }

    /**
     * Neither value is checked here; a target of the wrong type fails with ClassCastException only
     * when run executes.
     */
    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
