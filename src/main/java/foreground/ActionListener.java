/* R8 API-29 outline: the recording service enters the foreground with its notification (id 3701, as before
   API 29) and the microphone service type, Service.startForeground(id, notification, type). */
package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public class ActionListener {
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(3701, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }
}
