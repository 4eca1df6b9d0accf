/*
 * Oppo data-message callback that forwards each message to VendorPushManager.handleReceived under
 * "oppo", with u_2.a as the map.
 */
package com.ralvevia.cockpit_mobile;

import android.content.Context;
import android.os.Handler;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import app.bridge3.VendorPushManager;

import xa.u_2;

public final class OctopusOppoDataMessageService extends DataMessageCallbackService {
    @Override
    public final void processMessage(Context ctx, DataMessage msg) {
        Handler handler = VendorPushManager.mainHandler;
        String payload = msg.getDataExtra();
        // The extra data is preferred, and the message content is used only when it is null.
        if (payload == null) {
            payload = msg.getContent();
        }
        VendorPushManager.handleReceived(u_2.a, ctx, "oppo", payload);
    }
}
