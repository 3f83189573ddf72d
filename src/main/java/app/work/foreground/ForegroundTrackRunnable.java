package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import k2.p;
import k2.r;

public final class ForegroundTrackRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundTrackRunnable(androidx.work.impl.foreground.a_2 processor, WorkDatabase workDatabase, String str) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = str;
    }

    public final void run() {
        // Nothing is tracked when the spec is missing or when b() returns false.
        p workSpec = ((r) this.workDatabase.v()).i(this.workSpecId);
        if (workSpec != null && workSpec.b()) {
            // Updating j and k and passing k to l.b happen under g, so other holders of g see them
            // change together.
            synchronized (this.processor.g) {
                this.processor.j.put(this.workSpecId, workSpec);
                this.processor.k.add(workSpec);
                androidx.work.impl.foreground.a_2 processor = this.processor;
                processor.l.b(processor.k);
            }
        }
    }
}
