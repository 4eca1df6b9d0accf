package app.keyboard;

import app.lang.CancelHandle;

/**
 * The cancel handle of a download that never started (the executor refused it): there is nothing
 * to stop.
 */
public final class NoOpHandles implements CancelHandle {
    public static final NoOpHandles NONE = new NoOpHandles();

    private NoOpHandles() {
    }

    @Override
    public void cancel() {
    }
}
