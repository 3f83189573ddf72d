// Stand-in for com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
// (firebase-inappmessaging is not served): triggeredMessages (run by ToolbarMenuListener), which
// turns a triggering event into the in-app messages it triggers, and emitResult (run by
// ViewItemMenuListener), which hands a finished task's result to a Maybe. No in-app
// messaging backend serves campaigns here, so no event triggers a message.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.MaybeEmitter;

public class InAppMessageStreamManager {

    /** The messages the event triggers: none, as no campaign was fetched. */
    public static Flowable<Object> triggeredMessages(InAppMessageStreamManager manager, String event) {
        Log.d("FIAM.Headless", "Event Triggered: " + event + "; no campaigns fetched");
        return Flowable.empty();
    }

    /** The task succeeded: the Maybe emits its result and completes. */
    public static void emitResult(MaybeEmitter emitter, Object result) {
        emitter.onSuccess(result);
        emitter.onComplete();
    }
}
