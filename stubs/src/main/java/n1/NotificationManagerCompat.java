// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n1;

public class NotificationManagerCompat {
    public android.app.NotificationManager a;
    public NotificationManagerCompat(android.content.Context p0) {
    }
}
