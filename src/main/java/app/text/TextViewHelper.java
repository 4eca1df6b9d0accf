/* R8 outline helper: R8 API-28 outlines (TextView spacing). */
package app.text;

import android.widget.TextView;

public class TextViewHelper {
    /** Lines keep the spacing that was set, with no extra room for fallback fonts (API 28). */
    public static void applyCompactSpacing(TextView view) {
        view.setFallbackLineSpacing(false);
    }

    /** Same API-28 outline under the name the settings screen calls. */
    public static void fixLineBreaks(TextView view) {
        view.setFallbackLineSpacing(false);
    }
}
