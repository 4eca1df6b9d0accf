// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.notify;

public class NotificationManagerWrapper {
    public java.lang.Object notificationManager;
    public NotificationManagerWrapper(android.content.Context p0) {
    }
}
