// Stand-in for the Honor Push SDK service base: the push side starts the app's service (declared in
// the manifest with ACTION) with EXTRA_TOKEN for a new token or EXTRA_DATA for a data message.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseExtensionService extends Service {
    public static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";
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
                onMessageReceived(new HonorPushDataMsg(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }

    public void onNewToken(String token) {
    }
}
