// Stand-in for androidx.core's runnable that reports a failed font request.
package app.fontrunners;

import app.fontcallbacks.Holder;

public class FontErrorRunnable implements Runnable {
    private final Holder callback;
    private final int reason;

    public FontErrorRunnable(Holder callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
