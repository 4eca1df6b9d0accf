// Stand-in for androidx.core's runnable that delivers a retrieved typeface (kind 6).
package app.futures;

import android.graphics.Typeface;
import app.fontcallbacks.Holder;

public class FontRunnable implements Runnable {
    public final int kind;
    private final Holder callback;
    private final Typeface typeface;

    public FontRunnable(int kind, Holder callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
