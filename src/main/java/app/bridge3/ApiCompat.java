/*
 * Static helpers that each forward to one newer platform API: process exit history, biometric
 * authenticators, key authentication parameters and window insets. Callers reach all four through
 * this class.
 */
package app.bridge3;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsets;

import java.util.List;

public abstract class ApiCompat {
    public static List getHistoricalExitReasons(ActivityManager activityManager, String packageName) {
        // Passing pid 0 asks for records from any process of the package, and the list is capped
        // at 30 entries.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 30);
    }
    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
    public static void setUserAuthTimeout(KeyGenParameterSpec.Builder builder, int authType) {
        // A timeout of 0 seconds means the key needs a fresh user authentication of the given type
        // for every use.
        builder.setUserAuthenticationParameters(0, authType);
    }
    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }
}
