// Stand-in for the Xiaomi MiPush client (the vendor's push service can't be had). MiPush runs only on
// Xiaomi phones; registering builds the id on the device from the device and the app
// (pushstub.PushTokens) and reports a "register" command result to the app's PushMessageReceiver
// (found through the manifest).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import pushstub.PushTokens;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static boolean shouldUseMIUIPush(Context context) {
        return PushTokens.onVendorDevice("xiaomi", "redmi", "poco");
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = PushTokens.issue(context, "xiaomi", appId);
        context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).edit().putString("xiaomi:app_id", appId).apply();
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(regId);
        Intent intent = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments);
        context.sendBroadcast(intent);
    }

    /** The id of the last registration, or null before any. */
    public static String getRegId(Context context) {
        String appId = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).getString("xiaomi:app_id", null);
        return appId == null ? null : PushTokens.issued(context, "xiaomi", appId);
    }
}
