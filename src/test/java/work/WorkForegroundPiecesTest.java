package work;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import app.work.foreground.CancelNotificationRunnable;
import app.work.foreground.NotifyRunnable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkForegroundPiecesTest {

    @Test
    public void runnablesPostAndCancelTheForegroundNotification() {
        SystemForegroundService service = Robolectric.buildService(SystemForegroundService.class).get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        Notification notification = new Notification.Builder(service, "work").setSmallIcon(android.R.drawable.ic_delete).build();
        new NotifyRunnable(service, 7, notification).run();
        assertSame(notification, shadowOf(manager).getNotification(7));
        new CancelNotificationRunnable(service, 7).run();
        assertNull(shadowOf(manager).getNotification(7));
    }
}
