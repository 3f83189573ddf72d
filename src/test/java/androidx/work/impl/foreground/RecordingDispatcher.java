/*
 * Overrides the all-constraints-not-met callback so that it only collects the given work spec ids
 * in notMet, and a test can then check which specs failed.
 */
package androidx.work.impl.foreground;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the dispatcher's constructor is package-private; this one records the specs whose constraints fail. */
public class RecordingDispatcher extends SystemForegroundDispatcher {
    /**
     * Ids accumulate in arrival order across calls, duplicates included.
     */
    public final List<String> notMet = new ArrayList<>();

    public RecordingDispatcher(Context context) {
        super(context);
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        notMet.addAll(workSpecIds);
    }
}
