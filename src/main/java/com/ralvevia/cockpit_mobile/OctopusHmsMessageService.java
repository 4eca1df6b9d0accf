/*
 * HMS push service that passes data messages and new tokens to VendorPushManager under the "hms"
 * tag. Messages go through with both the raw data string and the parsed data map.
 */
package com.ralvevia.cockpit_mobile;

import android.os.Handler;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

import app.bridge3.VendorPushManager;

import xa.u_2;

public final class OctopusHmsMessageService extends HmsMessageService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Handler handler = VendorPushManager.mainHandler;
        String data = message.getData();
        Map dataMap = message.getDataOfMap();
        // A null map is replaced by u_2.a, so handleReceived is never handed null.
        if (dataMap == null) {
            dataMap = u_2.a;
        }
        VendorPushManager.handleReceived(dataMap, this, "hms", data);
    }

    @Override
    public final void onNewToken(String token) {
        Handler handler = VendorPushManager.mainHandler;
        VendorPushManager.setPushTag(this, "hms", token);
    }
}
