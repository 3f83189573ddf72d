/*
 * Feeds push messages to the messaging service as Firebase hands them over, and checks that only a
 * message with a notification payload shows a notification. message builds a RemoteMessage from a
 * bundle with a sender and a data entry, and adds notification keys with a body when asked. The
 * test then checks the notification's channel, which must also exist in the manager. It also
 * checks the title and text, and that tapping the notification opens the app's launcher activity.
 */
package com.zalnotec.mypassword.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages as Firebase hands them to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    static RemoteMessage message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        bundle.putString("offer", "spring");
        // Without these keys, the message carries data only.
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.body", "New features inside");
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void aNotificationPayloadShowsANotificationThatOpensTheLauncherScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        service.onMessageReceived(message(false));
        // A data-only message posts nothing.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        service.onMessageReceived(message(true));
        // The notification is read back under id 0, the id it is posted with.
        Notification shown = shadowOf(manager).getNotification(0);
        String channel = app.getString(R.string.default_notification_channel_id);
        assertEquals(channel, shown.getChannelId());
        // The channel the notification names must also be registered with the manager, or
        // getNotificationChannel would return null here.
        assertEquals(channel, manager.getNotificationChannel(channel).getId());
        // The title is the app's name rather than anything taken from the message.
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New features inside", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is found by resolving the main launcher intent within the app's
        // package, so the check follows whichever activity the manifest marks.
        ResolveInfo launcherScreen = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The content intent's saved intent must target that same activity class.
        assertEquals(launcherScreen.activityInfo.name,
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
