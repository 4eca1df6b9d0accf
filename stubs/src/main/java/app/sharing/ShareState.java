// Stand-in for share_plus's ShareSuccessManager (the app names it app.sharing.ShareState): whether a
// share may start, and the Dart call waiting for the share sheet's outcome.
package app.sharing;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareState {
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
}
