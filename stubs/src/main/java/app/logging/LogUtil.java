// Stand-in for the Huawei secure-encrypt library's log helper.
package app.logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
