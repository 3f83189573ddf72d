/*
 * Handles incoming Firebase Cloud Messaging messages by logging the sender and any data payload.
 * When a message carries a notification payload, it posts a local notification titled with the app
 * name and showing the payload body, which opens PolicyActivity when tapped. Data-only messages
 * are only logged.
 */
package com.zalnotec.mypassword.data.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "FROM:" + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Mesage body:" + remoteMessage.getNotification().getBody());
            String notificationBody = remoteMessage.getNotification().getBody();
            Intent intent = new Intent(this, PolicyActivity.class);
            // CLEAR_TOP closes activities above an existing PolicyActivity in its task instead of
            // stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT allows the intent to be sent once. FLAG_IMMUTABLE is added only from
            // API 23, the first level that defines it.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.drawable.ic_noti_small);
            builder.setContentTitle(getResources().getString(R.string.app_name));
            builder.setContentText(notificationBody);
            builder.setAutoCancel(true);
            builder.setSound(defaultSoundUri);
            builder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Android 8 and later require a channel. Creating the same channel id on each message
            // does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            // The fixed id 0 makes each new notification replace the previous one rather than
            // stack.
            manager.notify(0, builder.build());
        }
    }
}
