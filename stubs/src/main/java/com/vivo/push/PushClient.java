// Stand-in for the vivo push client (the vendor's push service can't be had). Push runs only on
// vivo phones; turning push on builds the token on the device from the device and the app
// (pushstub.PushTokens), reports state 0 to the listener and gives the id to the app's
// OpenClientPushMessageReceiver (found through the manifest).
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import pushstub.PushTokens;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private PushConfig config;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        this.config = config;
    }

    public boolean isSupport() {
        return PushTokens.onVendorDevice("vivo", "iqoo");
    }

    public void turnOnPush(IPushActionListener listener) {
        new Thread(() -> {
            if (config == null) {
                listener.onStateChanged(-1);
                return;
            }
            String regId = PushTokens.issue(context, "vivo", context.getPackageName());
            listener.onStateChanged(0);
            Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName());
            intent.putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId);
            context.sendBroadcast(intent);
        }, "vivo-push-on").start();
    }

    public void getRegId(IPushQueryActionListener listener) {
        String regId = PushTokens.issued(context, "vivo", context.getPackageName());
        if (regId != null) {
            listener.onSuccess(regId);
        } else {
            listener.onFail(Integer.valueOf(-1));
        }
    }
}
