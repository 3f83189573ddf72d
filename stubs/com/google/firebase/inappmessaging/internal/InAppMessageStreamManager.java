// Stand-in for com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
// (firebase-inappmessaging is not served): the step o (run by the merged lambda ToolbarMenuListener)
// that turns a triggering event into the in-app messages it triggers, and the step G (run by the
// merged lambda ViewItemMenuListener) that hands a finished task's result to a Maybe. No in-app
// messaging backend serves campaigns here, so no event triggers a message.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.MaybeEmitter;

public class InAppMessageStreamManager {

    /** The messages the event triggers: none, as no campaign was fetched. */
    public static Flowable<Object> o(InAppMessageStreamManager manager, String event) {
        Log.d("FIAM.Headless", "Event Triggered: " + event + "; no campaigns fetched");
        return Flowable.empty();
    }

    /** The task succeeded: the Maybe emits its result and completes. */
    public static void G(MaybeEmitter emitter, Object result) {
        emitter.onSuccess(result);
        emitter.onComplete();
    }
}
