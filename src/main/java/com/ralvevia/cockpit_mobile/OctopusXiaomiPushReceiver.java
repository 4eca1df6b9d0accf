/*
 * Xiaomi push receiver that sends arrived and pass-through messages to
 * VendorPushManager.handleReceived and clicked ones to handleOpened. Each is tagged "xiaomi" and
 * carries the content string and the extra map, or u_2.a when the map is null. Command results are
 * routed through onReceiveRegisterResult, which stores a registration id only from a successful
 * register command.
 */
package com.ralvevia.cockpit_mobile;

import android.content.Context;
import android.os.Handler;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import kb.i_2;

import app.bridge3.VendorPushManager;

import xa.k_2;
import xa.u_2;

public final class OctopusXiaomiPushReceiver extends PushMessageReceiver {
    @Override
    public final void onCommandResult(Context context, MiPushCommandMessage message) {
        // Every command result goes through the register handler, which returns early unless its
        // register check passes.
        onReceiveRegisterResult(context, message);
    }

    @Override
    public final void onNotificationMessageArrived(Context ctx, MiPushMessage msg) {
        Handler handler = VendorPushManager.mainHandler;
        String content = msg.getContent();
        Map extra = msg.getExtra();
        if (extra == null) {
            extra = u_2.a;
        }
        VendorPushManager.handleReceived(extra, ctx, "xiaomi", content);
    }

    @Override
    public final void onNotificationMessageClicked(Context ctx, MiPushMessage msg) {
        Handler handler = VendorPushManager.mainHandler;
        String content = msg.getContent();
        Map extra = msg.getExtra();
        if (extra == null) {
            extra = u_2.a;
        }
        VendorPushManager.handleOpened(extra, ctx, "xiaomi", content);
    }

    @Override
    public final void onReceivePassThroughMessage(Context ctx, MiPushMessage msg) {
        Handler handler = VendorPushManager.mainHandler;
        String content = msg.getContent();
        Map extra = msg.getExtra();
        if (extra == null) {
            extra = u_2.a;
        }
        VendorPushManager.handleReceived(extra, ctx, "xiaomi", content);
    }

    @Override
    public final void onReceiveRegisterResult(Context ctx, MiPushCommandMessage msg) {
        // A non-zero result code means the command failed, so nothing is stored.
        if (!i_2.a(msg.getCommand(), "register") || msg.getResultCode() != 0L) {
            return;
        }
        List<String> arguments = msg.getCommandArguments();
        if (arguments == null) {
            return;
        }
        // The id comes from the command arguments through k_2.j0. A null value stops here without
        // storing a tag.
        String regId = (String) k_2.j0(arguments);
        if (regId == null) {
            return;
        }
        Handler handler = VendorPushManager.mainHandler;
        VendorPushManager.setPushTag(ctx, "xiaomi", regId);
    }
}
