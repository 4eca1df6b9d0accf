package app.logging;

import android.util.Log;

/** The error log of the plugin helpers (PluginUtils.logThrowable): one logcat line per error under the caller's tag. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
