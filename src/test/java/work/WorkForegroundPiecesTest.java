/*
 * Tests the app's foreground-work runnables under Robolectric. Two of them post and cancel a
 * notification through a SystemForegroundService. The third looks up a WorkSpec and tells a
 * dispatcher when the spec's constraints are not met. The second test swaps in a WorkManagerImpl
 * that runs everything on the calling thread, and it clears that instance at the end so later
 * tests do not see it.
 */
package work;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.foreground.RecordingDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.work.foreground.CancelNotificationRunnable;
import app.work.foreground.ForegroundTrackRunnable;
import app.work.foreground.NotifyRunnable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkForegroundPiecesTest {

    @Test
    public void runnablesPostAndCancelTheForegroundNotification() {
        // The service is created but never started; it only supplies the NotificationManager.
        SystemForegroundService service = Robolectric.buildService(SystemForegroundService.class).get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        Notification notification = new Notification.Builder(service, "work").setSmallIcon(android.R.drawable.ic_delete).build();
        // Posting and cancelling use the same id, 7.
        new NotifyRunnable(service, 7, notification).run();
        assertSame(notification, shadowOf(manager).getNotification(7));
        new CancelNotificationRunnable(service, 7).run();
        assertNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void trackRunnableReportsUnmetConstraintsOnlyForConstrainedSpecs() {
        Application context = RuntimeEnvironment.getApplication();
        // Runnable::run executors make every database and work step run synchronously on the test
        // thread.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        // setDelegate makes getInstance return this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(Runnable::run), true));
        WorkDatabase database = WorkManagerImpl.getInstance(context).getWorkDatabase();
        WorkSpec charging = new WorkSpec("charging", "worker.Upload");
        charging.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        database.workSpecDao().insertWorkSpec(charging);
        database.workSpecDao().insertWorkSpec(new WorkSpec("free", "worker.Upload"));
        // Records the ids of specs that are reported as having unmet constraints.
        RecordingDispatcher dispatcher = new RecordingDispatcher(context);

        new ForegroundTrackRunnable(dispatcher, database, "free").run();
        // A spec with no constraints and an id with no spec both report nothing.
        new ForegroundTrackRunnable(dispatcher, database, "missing").run();
        assertTrue(dispatcher.notMet.isEmpty());
        // Only the spec that requires charging is reported.
        new ForegroundTrackRunnable(dispatcher, database, "charging").run();
        assertEquals(Collections.singletonList("charging"), dispatcher.notMet);
        WorkManagerImpl.setDelegate(null);
    }
}
