// Stand-in for the Flutter embedding's PlatformPlugin API-29 window outlines under their minified name:
// the system bars keep the app's colors (no contrast scrim).
package io.flutter.plugin.platform;

import android.view.Window;

public final class o_2 {
    private o_2() {
    }

    public static void C(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void t(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
