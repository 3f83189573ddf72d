/*
 * Adapter whose target is a FavoriteFragment, a WorkInitializer or a FirebaseRemoteConfig,
 * depending on the callback it serves. Closing the search runs handleBackPress, the critical
 * section schedules contexts, and the continuation processes a remote-config activate task.
 */
package favorite.ui;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

// Each instance serves only the interface that matches the type of its target.
public final class WrappingCallback implements SearchView.OnCloseListener, SynchronizationGuard.CriticalSection, Continuation {

    public final Object target;

    public WrappingCallback(Object target) {
        this.target = target;
    }

    @Override
    public boolean onClose() {
        ((FavoriteFragment) target).handleBackPress();
        // Returning false keeps the SearchView's default close behaviour as well.
        return false;
    }

    @Override
    public Object execute() {
        ((WorkInitializer) target).ensureContextsScheduled();
        // The critical section produces no value, so it returns null.
        return null;
    }

    @Override
    public Object then(Task task) {
        // Returns the result of FirebaseRemoteConfig.processActivatePutTask for the config held as
        // target and the finished task.
        return FirebaseRemoteConfig.processActivatePutTask((FirebaseRemoteConfig) target, task);
    }
}
