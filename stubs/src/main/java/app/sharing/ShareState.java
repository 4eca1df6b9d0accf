// Stand-in for share_plus's ShareSuccessManager (the app names it app.sharing.ShareState): whether a
// share may start, and the Dart call waiting for the share sheet's outcome, which the sheet's activity
// result also answers (with "" when it was dismissed).
package app.sharing;

import android.content.Intent;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareState implements PluginRegistry.ActivityResultListener {
    /** share_plus's request code for the share sheet. */
    public static final int ACTIVITY_CODE = 0x5873;
    public final AtomicBoolean available = new AtomicBoolean(true);
    public MethodChannel.Result result;

    /** Answers the waiting call with the app the user picked (or "" when none is known) and opens the guard. */
    public void onShareResult(String chosen) {
        MethodChannel.Result waiting = result;
        result = null;
        available.set(true);
        if (waiting != null) {
            waiting.success(chosen);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != ACTIVITY_CODE) {
            return false;
        }
        onShareResult(SharePlusPendingIntent.a);
        return true;
    }
}
