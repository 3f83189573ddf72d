/*
 * Serves four callback interfaces from one object, with target holding whatever each callback
 * expects. execute expects an Uploader and onClose a DorteTorFragment, and then expects a
 * TaskCompletionSource when kind is 3 or a Task otherwise. Only then reads kind, so execute and
 * onClose cast target whatever kind holds, and a target of another type fails there with
 * ClassCastException.
 */
package app.dortetor;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.UploaderClientMetrics;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.drivesync.DriveHelper;

public final class CallbackAdapter implements SearchView.OnCloseListener, DriveHelper.SyncListener, SynchronizationGuard.CriticalSection, Continuation {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        // Returns whatever the static reset call yields for the uploader; kind plays no part here.
        return UploaderClientMetrics.reset((Uploader) this.target);
    }

    /**
     * As a search close listener, target must be a DorteTorFragment; closing search calls
     * handleBack.
     */
    @Override
    public final boolean onClose() {
        DorteTorFragment dorteTorFragment = (DorteTorFragment) this.target;
        dorteTorFragment.handleBack();
        // Returning false leaves the SearchView to carry on with its default close handling after
        // handleBack has run.
        return false;
    }

    @Override
    public final Object then(Task task) {
        // Kind 3 completes the wrapped source from the finished task; every other kind, including
        // 0, passes both tasks to the remote-config metadata helper.
        switch (this.kind) {
            case 3:
                return Utils.tryCompleteFromTask((TaskCompletionSource) this.target, task);
            default:
                return FirebaseRemoteConfig.metadataResult((Task) this.target, task);
        }
    }
}
