/*
 * Restores a ProductLookupView's scroll position as a Runnable, doing nothing if a newer request
 * has replaced the one it was created for.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollRestoreTask implements Runnable {
    public final ProductLookupView host;
    public final long token;
    public final Integer position;
    public final int defaultPosition;

    public ScrollRestoreTask(ProductLookupView keyboardHost, long token, Integer position, int defaultPosition) {
        this.host = keyboardHost;
        this.token = token;
        this.position = position;
        this.defaultPosition = defaultPosition;
    }

    @Override
    public final void run() {
        ProductLookupView keyboardHost = this.host;
        // Example: a task made with token 7 is skipped once requestToken has moved to 8. A null
        // position falls back to defaultPosition, and pendingIndex is cleared only when it equals
        // the position restored.
        if (keyboardHost.requestToken == this.token) {
            Integer position = this.position;
            keyboardHost.bodyScroll.scrollTo(0, position != null ? position.intValue() : this.defaultPosition);
            if (Intrinsics.areEqual(keyboardHost.pendingIndex, position)) {
                keyboardHost.pendingIndex = null;
            }
        }
    }
}
