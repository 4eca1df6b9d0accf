// Stand-in for the Honor Push SDK client (the vendor's push service can't be had). The service runs
// only on Honor phones; the token is built on the device from the device and the app
// (pushstub.PushTokens) and handed back on a background thread.
package com.hihonor.push.sdk;

import android.content.Context;

import pushstub.PushTokens;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInit) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean checkSupportHonorPush(Context context) {
        return PushTokens.onVendorDevice("honor");
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        final Context appContext = context;
        new Thread(() -> {
            if (appContext == null) {
                callback.onFailure(-1, "HonorPushClient not initialized");
            } else {
                callback.onSuccess(PushTokens.issue(appContext, "honor", appContext.getPackageName()));
            }
        }, "honor-push-token").start();
    }
}
