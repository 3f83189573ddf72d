package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

import java.util.Collections;

public final class ForegroundTrackRunnable implements Runnable {
    public final SystemForegroundDispatcher dispatcher;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundTrackRunnable(SystemForegroundDispatcher dispatcher, WorkDatabase workDatabase, String workSpecId) {
        this.dispatcher = dispatcher;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    public final void run() {
        // Nothing is tracked when the spec is missing or when hasConstraints() returns false.
        WorkSpec workSpec = this.workDatabase.workSpecDao().getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The dispatcher keeps its lock, its tracked specs and its constraints tracker
            // package-private, so the spec gets a tracker of its own that reports to the dispatcher,
            // which stops the foreground work when the constraints no longer hold.
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            new WorkConstraintsTracker(workManager.getApplicationContext(), workManager.getWorkTaskExecutor(), this.dispatcher)
                    .replace(Collections.singletonList(workSpec));
        }
    }
}
