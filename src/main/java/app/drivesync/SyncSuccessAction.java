package app.drivesync;

import android.util.Log;

import app.dortetor.DorteTorMenuListener;
import io.reactivex.functions.Action;

/**
 * Runs on success. It sets success, records the current time as prefLastSync, then reports true.
 * The listener must be a DorteTorMenuListener.
 */
public final class SyncSuccessAction implements Action {
    public final SyncSession helper;
    public final SyncSession.Callback listener;

    public SyncSuccessAction(SyncSession helper, SyncSession.Callback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        SyncSession syncSession = helper;
        syncSession.success = true;
        // SyncTask compares this value with the remote config lastTime to decide whether a later
        // pass has anything new.
        syncSession.prefs.putLong("prefLastSync", System.currentTimeMillis());
        if (listener != null) {
            ((DorteTorMenuListener) listener).onSyncFinished(true);
        }
        Log.e("Sync..........", " Success");
    }
}
