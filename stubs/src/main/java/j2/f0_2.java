// @handwritten androidx-part
// Stand-in for media3's androidx.media3.common.util.Util (renamed j2.f0_2): a = device debug
// info, E = track type name, G = int pass-through check, m = array membership.
package j2;

import android.os.Build;
import java.util.Objects;

public class f0_2 {
    public static final String a = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** Name of a track type (C.TRACK_TYPE_*). */
    public static String E(int trackType) {
        switch (trackType) {
            case -2: return "none";
            case -1: return "unknown";
            case 0: return "default";
            case 1: return "audio";
            case 2: return "video";
            case 3: return "text";
            case 4: return "image";
            case 5: return "metadata";
            case 6: return "camera motion";
            default: return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }

    /** Layout value check: a dimension is a size in pixels or one of the negative LayoutParams constants. */
    public static int G(int value) {
        if (value < -2) {
            throw new IllegalArgumentException("Invalid layout value: " + value);
        }
        return value;
    }

    /** Whether the array holds the element. */
    public static boolean m(Object[] items, Object item) {
        for (Object o : items) {
            if (Objects.equals(o, item)) {
                return true;
            }
        }
        return false;
    }
}
