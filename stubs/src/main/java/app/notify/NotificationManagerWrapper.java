// androidx-part:generated
// Stand-in for androidx.core.app.NotificationManagerCompat.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.notify;

public class NotificationManagerWrapper {
    public android.app.NotificationManager notificationManager;
    public NotificationManagerWrapper(android.content.Context p0) {
    }
}
