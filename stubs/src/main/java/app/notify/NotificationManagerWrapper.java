// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.notify;

public class NotificationManagerWrapper {
    public android.app.NotificationManager notificationManager;
    public NotificationManagerWrapper(android.content.Context p0) {
    }
}
