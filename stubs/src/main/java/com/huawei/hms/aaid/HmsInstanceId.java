// Stand-in for the Huawei HMS instance-id client: the push token is built on the device from the
// device, the app and the app id (pushstub.PushTokens), as HMS Core can't be had.
package com.huawei.hms.aaid;

import android.content.Context;

import pushstub.PushTokens;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        return PushTokens.issue(context, "hms/" + scope, appId);
    }
}
