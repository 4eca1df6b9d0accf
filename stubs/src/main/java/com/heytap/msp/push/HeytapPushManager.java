// Stand-in for the HeyTap (OPPO) push manager (the vendor's MCS service can't be had). Push runs
// only on OPPO-family phones; registration builds the token on the device from the device and the
// app (pushstub.PushTokens) and reports it to the callback on a background thread.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import pushstub.PushTokens;

public class HeytapPushManager {
    private static Context context;

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isSupportPush(Context ctx) {
        return PushTokens.onVendorDevice("oppo", "oneplus", "realme");
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService callback) {
        final Context appContext = context != null ? context : ctx;
        new Thread(() -> callback.onRegister(0, PushTokens.issue(appContext, "oppo", appKey),
                appContext.getPackageName(), null), "heytap-push-register").start();
    }
}
