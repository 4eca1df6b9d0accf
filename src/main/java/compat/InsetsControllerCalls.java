/* R8 API-30 outline: the insets controller shows the soft keyboard (WindowInsetsController.show(ime)). */
package compat;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class InsetsControllerCalls {
    public static void apply(WindowInsetsController controller) {
        controller.show(WindowInsets.Type.ime());
    }
}
