/*
 * Keeps its looper busy with a self-rescheduling message. The loop starts only after a first
 * message is sent to this handler and then repeats until the looper quits.
 */
package app.imageloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Sends itself an empty message every second, so the looper's thread never keeps the last
 * message it handled (and whatever that message refers to) alive while it waits.
 */
public final class FlushHandler extends Handler {

    public FlushHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // obtainMessage returns a pooled empty message aimed at this handler, so each handled
        // message schedules exactly one more.
        sendMessageDelayed(obtainMessage(), 1000L);
    }
}
