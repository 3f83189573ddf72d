package app.drivesync;

import android.util.Log;

import app.dortetor.DorteTorMenuListener;
import io.reactivex.functions.Consumer;

/**
 * Error handler that reports false to the listener and logs the error. The argument must be a
 * Throwable, and the listener must be a DorteTorMenuListener.
 */
public final class SyncErrorConsumer implements Consumer {
    public final SyncSession.Callback listener;

    public SyncErrorConsumer(SyncSession.Callback listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        if (listener != null) {
            ((DorteTorMenuListener) listener).onSyncFinished(false);
        }
        Log.e("Sync..........", " failed: " + throwable.toString());
    }
}
