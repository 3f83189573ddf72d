package app.work.foreground;

/**
 * When run, passes the id fixed at construction to the service's h.cancel.
 */
public final class CancelNotificationRunnable implements java.lang.Runnable {
    public final androidx.work.impl.foreground.SystemForegroundService service;
    public final int id;

    public CancelNotificationRunnable(androidx.work.impl.foreground.SystemForegroundService service, int notificationId) {
        this.service = service;
        this.id = notificationId;
    }

    public final void run() {
        this.service.h.cancel(this.id);
    }
}
