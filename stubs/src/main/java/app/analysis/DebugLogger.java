// Stand-in for the log helper R8 merged from CameraX's Logger and the Huawei secure-SDK LogsUtil,
// under the code's name: tagged messages to the Android log, and the capture-to-encode ratio check
// of CameraX's audio setup (a ratio must be a finite number above zero).
package app.analysis;

import android.util.Log;
import android.util.Rational;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean isInvalidRatio(Rational ratio) {
        return ratio.isNaN() || ratio.isInfinite() || !(ratio.floatValue() > 0f);
    }
}
