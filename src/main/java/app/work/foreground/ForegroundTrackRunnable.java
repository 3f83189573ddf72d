package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

import java.util.Collections;

public final class ForegroundTrackRunnable implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundTrackRunnable(SystemForegroundDispatcher processor, WorkDatabase workDatabase, String str) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = str;
    }

    public final void run() {
        // Nothing is tracked when the spec is missing or when hasConstraints() returns false.
        WorkSpec workSpec = this.workDatabase.workSpecDao().getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The dispatcher keeps its lock, its tracked specs and its constraints tracker
            // package-private, so the spec gets a tracker of its own that reports to the dispatcher,
            // which stops the foreground work when the constraints no longer hold.
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            new WorkConstraintsTracker(workManager.getApplicationContext(), workManager.getWorkTaskExecutor(), this.processor)
                    .replace(Collections.singletonList(workSpec));
        }
    }
}
