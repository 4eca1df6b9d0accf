// Stand-in for the HeyTap (OPPO) push data-message service that apps extend: the MCS side starts
// the app's subclass (declared in the manifest with ACTION) with the message in the intent's
// extras; u6.a_2 parses it and hands it to processMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service implements IDataMessageCallBackService {
    public static final String ACTION = "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        u6.a_2.a(getApplicationContext() != null ? getApplicationContext() : this, intent, this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void processMessage(Context context, DataMessage message) {
    }
}
