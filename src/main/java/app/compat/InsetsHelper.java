/* R8 outline helper: R8 API-30 outlines (WindowInsetsController, Window). */
package app.compat;

import android.view.Window;
import android.view.WindowInsetsController;

public class InsetsHelper {
    /** Sets the light status and navigation bar bits (mask 24) to the given appearance. */
    public static void setBarsAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, 24);
    }

    /** The content is laid out under the system bars; the caller applies the insets as padding. */
    public static void prepareWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
