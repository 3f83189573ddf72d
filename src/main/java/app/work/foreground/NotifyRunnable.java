package app.work.foreground;

/**
 * When run, passes the id and notification fixed at construction to the service's notification
 * manager.
 */
public final class NotifyRunnable implements java.lang.Runnable {
    public final androidx.work.impl.foreground.SystemForegroundService service;
    public final int id;
    public final android.app.Notification notification;

    public NotifyRunnable(androidx.work.impl.foreground.SystemForegroundService service, int notificationId, android.app.Notification notification) {
        this.service = service;
        this.id = notificationId;
        this.notification = notification;
    }

    public final void run() {
        ((android.app.NotificationManager) this.service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).notify(this.id, this.notification);
    }
}
