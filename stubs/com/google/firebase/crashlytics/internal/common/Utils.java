// Stand-in for com.google.firebase.crashlytics.internal.common.Utils (firebase-crashlytics is not
// served): the continuations of its task helpers callTask, race and awaitEvenIfOnMainThread, which
// FavoriteMenuHandler, CallbackAdapter and ArchiveSearchListener run.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;

public final class Utils {

    private Utils() {
    }

    /** callTask: completes the source with the finished task's result or failure. */
    public static Void completeFromTask(TaskCompletionSource taskCompletionSource, Task task) {
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        return null;
    }

    /** race: the first of the two tasks to finish completes the source; the later one is ignored. */
    public static Void tryCompleteFromTask(TaskCompletionSource taskCompletionSource, Task task) {
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    /** awaitEvenIfOnMainThread: releases the thread waiting on the latch once the task finished. */
    public static Object releaseLatch(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
