// @handwritten androidx-part
// Stand-in for androidx.core.app.NotificationManagerCompat: field a is the platform
// NotificationManager that the code asks directly.
package n1;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public final NotificationManager a;

    public NotificationManagerCompat(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
