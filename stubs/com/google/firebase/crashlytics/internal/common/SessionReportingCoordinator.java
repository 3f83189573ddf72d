// Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
// (firebase-crashlytics is not served): the continuation run when a crash report was handed to the
// transport (DorteTorMenuListener.then runs it). A report that was sent is deleted.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;

public class SessionReportingCoordinator {

    /** True when the report was sent; its file is then deleted. */
    public static boolean onReportSendComplete(SessionReportingCoordinator coordinator, Task task) {
        if (task.isSuccessful()) {
            File reportFile = (File) task.getResult();
            Log.d("FirebaseCrashlytics", "Crashlytics report successfully enqueued to DataTransport: " + reportFile.getName());
            if (!reportFile.delete()) {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + reportFile.getPath());
            }
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }
}
