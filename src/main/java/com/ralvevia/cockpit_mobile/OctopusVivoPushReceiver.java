/*
 * Vivo push receiver that sends messages and the registration id to VendorPushManager under the
 * "vivo" tag. Clicked notifications go to handleOpened, while foreground and pass-through messages
 * go to handleReceived. A null params map is replaced by u_2.a in each handler.
 */
package com.ralvevia.cockpit_mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.lang.ref.Reference;
import java.util.Map;

import app.bridge3.VendorPushManager;

import xa.u_2;

public final class OctopusVivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public final void onForegroundMessageArrived(UPSNotificationMessage message) {
        Handler handler = VendorPushManager.mainHandler;
        Activity activity = null;
        Reference activityRef;
        // Foreground messages are handled only while MainActivity is resumed and its weak
        // reference still holds it. This method takes its context from that activity, so in any
        // other state the message is dropped.
        if (VendorPushManager.receiveEnabled && (activityRef = VendorPushManager.activityRef) != null) {
            activity = (Activity) activityRef.get();
        }
        Context appContext = activity != null ? activity.getApplicationContext() : null;
        if (appContext != null) {
            Map params = message.getParams();
            if (params == null) {
                params = u_2.a;
            }
            // Foreground messages pass only their params and a null content string.
            VendorPushManager.handleReceived(params, appContext, "vivo", null);
        }
    }

    @Override
    public final void onNotificationMessageClicked(Context ctx, UPSNotificationMessage msg) {
        Handler handler = VendorPushManager.mainHandler;
        Map params = msg.getParams();
        if (params == null) {
            params = u_2.a;
        }
        // Clicks pass their context straight through, so they are handled even when no activity is
        // alive.
        VendorPushManager.handleOpened(params, ctx, "vivo", null);
    }

    @Override
    public final void onReceiveRegId(Context ctx, String regId) {
        Handler handler = VendorPushManager.mainHandler;
        VendorPushManager.setPushTag(ctx, "vivo", regId);
    }

    @Override
    public final void onTransmissionMessage(Context ctx, UnvarnishedMessage msg) {
        Handler handler = VendorPushManager.mainHandler;
        String content = msg.getMessage();
        Map params = msg.getParams();
        if (params == null) {
            params = u_2.a;
        }
        // Pass-through messages carry their text as the content, alongside the params.
        VendorPushManager.handleReceived(params, ctx, "vivo", content);
    }
}
