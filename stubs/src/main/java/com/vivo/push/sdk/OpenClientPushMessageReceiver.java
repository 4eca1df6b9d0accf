// Stand-in for the vivo push receiver base that apps extend. The push side broadcasts ACTION to the
// app's receiver (declared in the manifest): EXTRA_REG_ID carries a registration id; EXTRA_MESSAGE
// a pass-through text; EXTRA_CLICKED marks a tapped notification; EXTRA_PARAMS is a Bundle of the
// message's parameters. A notification that is not tapped arrives as a foreground message.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

import java.util.HashMap;
import java.util.Map;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CLICKED = "clicked";
    public static final String EXTRA_PARAMS = "params";

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            onReceiveRegId(context, regId);
            return;
        }
        Map<String, String> params = null;
        Bundle bundle = intent.getBundleExtra(EXTRA_PARAMS);
        if (bundle != null) {
            params = new HashMap<>();
            for (String key : bundle.keySet()) {
                params.put(key, String.valueOf(bundle.get(key)));
            }
        }
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            onTransmissionMessage(context, new UnvarnishedMessage(message, params));
        } else if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(params));
        } else {
            onForegroundMessageArrived(new UPSNotificationMessage(params));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }
}
