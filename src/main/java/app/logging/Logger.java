package app.logging;

import android.util.Log;

/**
 * Reports an error code that the caller answers itself (WechatShareAction returns null after
 * WECHAT_REJECTED): one logcat line, nothing is thrown.
 */
public final class Logger {
    private Logger() {
    }

    public static void report(String code) {
        Log.w("Octopus", code);
    }
}
