// Stand-in for CameraX's Logger (debug and warn with a cause): logs through android.util.Log.
package app.cameratools;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
