package app.flush;

/**
 * A flush that is asked for and then run: flushRequested marks the request, and flush() runs the
 * action once per request.
 */
public class Flusher {
    public final Runnable action;
    public boolean flushRequested;

    public Flusher(Runnable action) {
        this.action = action;
    }

    public void flush() {
        if (flushRequested) {
            flushRequested = false;
            action.run();
        }
    }
}
