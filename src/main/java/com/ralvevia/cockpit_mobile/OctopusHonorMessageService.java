/*
 * Honor push service that sends data messages and new tokens to VendorPushManager under the
 * "honor" tag. Unlike the HMS service, it passes only the raw data string, with u_2.a in place of
 * a parsed map.
 */
package com.ralvevia.cockpit_mobile;

import android.os.Handler;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import app.bridge3.VendorPushManager;

import xa.u_2;

public final class OctopusHonorMessageService extends HonorMessageService {
    @Override
    public final void onMessageReceived(HonorPushDataMsg msg) {
        String data;
        Handler handler = VendorPushManager.mainHandler;
        data = msg.getData();
        VendorPushManager.handleReceived(u_2.a, this, "honor", data);
    }

    @Override
    public final void onNewToken(String token) {
        Handler handler = VendorPushManager.mainHandler;
        VendorPushManager.setPushTag(this, "honor", token);
    }
}
