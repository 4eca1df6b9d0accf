/*
 * Handles status broadcasts from PackageInstaller sessions. It logs each session's id and status
 * and acts only on sessions that are waiting for the user.
 */
package com.ralvevia.cockpit_mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.util.Log;

public final class SilentUpdateResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int sessionId = intent.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
        // A missing session id defaults to -1, which the next check rejects. A missing status
        // defaults to 1 (STATUS_FAILURE), which is logged and otherwise left alone.
        int status = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
        if (sessionId < 0) {
            return;
        }
        Log.i("OctopusUpdate", "Silent install session=" + sessionId + " status=" + status);
        // Status -1 means the install needs user action; a silent update drops the session instead
        if (status == -1) {
            // Any error while abandoning is caught and ignored, so the receiver never throws.
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInstaller packageInstaller = packageManager.getPackageInstaller();
                packageInstaller.abandonSession(sessionId);
            } catch (Throwable e) {
            }
        }
    }
}
