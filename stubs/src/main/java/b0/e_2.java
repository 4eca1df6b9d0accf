// @handwritten androidx-part
// Stand-in for CameraX's androidx.camera.core.Logger (renamed b0.e_2): writes through android.util.Log.
package b0;

import android.util.Log;

public class e_2 {
    private static final int MIN_LEVEL = Log.DEBUG;

    private static String tag(Object tag) {
        String t = String.valueOf(tag);
        return t.length() > 23 ? t.substring(0, 23) : t;
    }

    /** Debug line. */
    public static void F(String tag, String message) {
        if (L(tag)) {
            Log.d(tag(tag), message);
        }
    }

    /** Debug line (second form). */
    public static void p(String tag, String message) {
        F(tag, message);
    }

    /** Whether debug lines are written for this tag. */
    public static boolean L(String tag) {
        return MIN_LEVEL <= Log.DEBUG;
    }

    /** Whether error lines are written. */
    public static boolean M() {
        return MIN_LEVEL <= Log.ERROR;
    }

    /** Whether warning lines are written. */
    public static boolean Q() {
        return MIN_LEVEL <= Log.WARN;
    }

    /** Warning line. */
    public static void k0(Object tag, String message) {
        if (Q()) {
            Log.w(tag(tag), message);
        }
    }

    /** Error line with its cause. */
    public static void l0(String tag, String message, Throwable cause) {
        if (M()) {
            Log.e(tag(tag), message, cause);
        }
    }

    /** Warning line with its cause. */
    public static void y(Object tag, String message, Throwable cause) {
        if (Q()) {
            Log.w(tag(tag), message, cause);
        }
    }
}
