package app.work.foreground;

/**
 * When run, passes the id fixed at construction to the service's notification manager's cancel.
 */
public final class CancelNotificationRunnable implements java.lang.Runnable {
    public final androidx.work.impl.foreground.SystemForegroundService service;
    public final int id;

    public CancelNotificationRunnable(androidx.work.impl.foreground.SystemForegroundService service, int notificationId) {
        this.service = service;
        this.id = notificationId;
    }

    public final void run() {
        ((android.app.NotificationManager) this.service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(this.id);
    }
}
