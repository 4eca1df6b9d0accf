/*
 * Keeps one process-wide SessionController, created on first request from the application context,
 * and hands out editor generation numbers from a shared counter.
 */
package app.ime.session;

import android.content.Context;

import app.state.Logger2;
import app.task.CallbackDispatch;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class EngineHolder {
    public static final EngineHolder SHARED = new EngineHolder();

    public static final AtomicLong generationCounter = new AtomicLong();
    public static SessionController instance;

    /**
     * Returns 1, 2, 3 and so on. A value that has wrapped past Long.MAX_VALUE to zero or below is
     * logged as EDITOR_GENERATION_OVERFLOW and returned as 0.
     */
    public static long nextGeneration() {

        long current = generationCounter.incrementAndGet();

        if (current > 0L) {
            return current;
        }

        Logger2.logError("EDITOR_GENERATION_OVERFLOW");
        return 0L;
    }

    /**
     * Synchronized on the holder, so concurrent first calls through SHARED create a single
     * controller.
     */
    public synchronized SessionController getEngine(Context context) {
        SessionController ctrl = instance;
        if (ctrl == null) {
            ctrl = new SessionController(
                Objects.requireNonNull(context.getApplicationContext()),
                new CallbackDispatch(25, context)
            );
            instance = ctrl;
        }
        return ctrl;
    }
}
