// Stand-in for the Xiaomi MiPush receiver base that apps extend. The push side broadcasts ACTION to
// the app's receiver (declared in the manifest): either a command result (EXTRA_COMMAND,
// EXTRA_RESULT_CODE, EXTRA_COMMAND_ARGUMENTS) or a message (EXTRA_CONTENT, EXTRA_EXTRA as a Bundle,
// EXTRA_KIND: KIND_ARRIVED, KIND_CLICKED or KIND_PASS_THROUGH).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_CLICKED = "clicked";
    public static final String KIND_PASS_THROUGH = "pass_through";

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (command != null) {
            MiPushCommandMessage message = new MiPushCommandMessage(command, intent.getLongExtra(EXTRA_RESULT_CODE, -1L),
                    intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS));
            if (MiPushClient.COMMAND_REGISTER.equals(command)) {
                onReceiveRegisterResult(context, message);
            } else {
                onCommandResult(context, message);
            }
            return;
        }
        Map<String, String> extra = null;
        Bundle bundle = intent.getBundleExtra(EXTRA_EXTRA);
        if (bundle != null) {
            extra = new HashMap<>();
            for (String key : bundle.keySet()) {
                extra.put(key, String.valueOf(bundle.get(key)));
            }
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT), extra);
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, message);
        } else if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, message);
        } else {
            onNotificationMessageArrived(context, message);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
