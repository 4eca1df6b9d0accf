// Stand-in for the push SDKs' log helpers (HeyTap MCS LogUtil, AGConnect Logger): the MCS calls
// hand on to the app's copy in app.compat.CompatUtils, the others write to the Android log.
package app.logging;

import android.util.Log;

import app.compat.CompatUtils;

public final class PushLog {
    private PushLog() {
    }

    public static void logMcsDebug(String message) {
        CompatUtils.logMcsDebug(message);
    }

    public static void logMcsDebugTagged(String tag, String message) {
        CompatUtils.logMcsDebugTagged(tag, message);
    }

    public static void logMcsError(String message) {
        CompatUtils.logMcsError(message);
    }

    public static void logMessage(String message) {
        Log.w("AGC_Config", message);
    }

    public static void logThrowable(Throwable throwable) {
        Log.w("AGC_Config", throwable);
    }
}
