// Stand-in helper shared by the vendor push service bases (Huawei HMS's HmsMessageService, Honor's
// BaseExtensionService): the push side delivers by starting the app's subclass, which the manifest
// declares with the vendor's action, carrying either EXTRA_TOKEN (a new token) or EXTRA_DATA (a data
// message, which the vendor's base wraps in its own message type).
package pushstub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MessagingService<M> extends Service {
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            }
            String data = intent.getStringExtra(EXTRA_DATA);
            if (data != null) {
                onMessageReceived(message(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The vendor's message for a data payload. */
    protected abstract M message(String data);

    public void onMessageReceived(M message) {
    }

    public void onNewToken(String token) {
    }
}
