/*
 * One class serves three callback interfaces, and each method casts the shared target to the type
 * it needs. run expects a DriveHelper, handle a ProxyAnalyticsConnector, and then a
 * ConfigFetchHandler.FetchResponse. An instance must therefore only be used through the interface
 * that matches its target; any other call throws ClassCastException.
 */
package app.drivesync;

import android.util.Log;

import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Objects;

import app.dortetor.CallbackAdapter;
import ji.common.entity.State;
import io.reactivex.functions.Action;

public final class SyncReadyCallback implements Action, Deferred.DeferredHandler, SuccessContinuation {
    public final Object target;

    public SyncReadyCallback(Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        DriveHelper driveHelper = (DriveHelper) target;
        Objects.requireNonNull(driveHelper);
        Log.e("Google driver: ", "Ready to Sync");
        // Runs on the io thread that ran FolderSetupTask, as the onComplete of the observer built
        // in DriveHelper.sync().
        driveHelper.connected = true;
        // The listener must be a CallbackAdapter whose target is a SyncFragment; otherwise the
        // casts throw ClassCastException.
        if (driveHelper.listener != null) {
            ((SyncFragment) ((CallbackAdapter) driveHelper.listener).target).viewModel.eventStateView
                    .postValue(State.SUCCESS);
        }
    }

    @Override
    public void handle(Provider provider) {
        ProxyAnalyticsConnector.setAvailableConnector((ProxyAnalyticsConnector) target, provider);
    }

    @Override
    public Task then(Object o) {
        return ConfigFetchHandler.responseAfterPut((ConfigFetchHandler.FetchResponse) target, (ConfigContainer) o);
    }
}
