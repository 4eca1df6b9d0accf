// Adapter for Tink's keyset-manager logger under the code's name: errors go to the Android log.
package app.tinklog;

import android.util.Log;

public final class KeysetLog {
    private KeysetLog() {
    }

    public static void error(String message) {
        Log.e("AndroidKeysetManager", message);
    }
}
