// Stand-in for two small library helpers under one name: CameraX's TargetUtils.getHumanReadableName (the
// names of the use-case targets set in a bit mask) and media3's Util.toUpperInvariant.
package app.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupportUtil {
    /** The CameraEffect targets: PREVIEW 1, VIDEO_CAPTURE 2, IMAGE_CAPTURE 4, joined with "|". */
    public static java.lang.String targetName(int targets) {
        List<String> names = new ArrayList<>();
        if ((targets & 4) != 0) {
            names.add("IMAGE_CAPTURE");
        }
        if ((targets & 1) != 0) {
            names.add("PREVIEW");
        }
        if ((targets & 2) != 0) {
            names.add("VIDEO_CAPTURE");
        }
        return String.join("|", names);
    }

    /** Upper case in the root locale; null stays null. */
    public static java.lang.String toUpperCase(java.lang.String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
