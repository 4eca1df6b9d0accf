package app.media;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A product image to load from its url, that a view can cancel while it loads: cancel() marks it
 * cancelled and cancels the HTTP call in flight, if any (set by the loader in call).
 */
public final class ImageSource {
    public final String url;
    public final int kind;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public volatile okhttp3.Call call;

    public ImageSource(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    public void cancel() {
        cancelled.set(true);
        okhttp3.Call inFlight = call;
        if (inFlight != null) {
            inFlight.cancel();
        }
    }
}
