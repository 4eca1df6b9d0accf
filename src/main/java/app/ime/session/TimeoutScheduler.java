/*
 * Holds a handler, a delay, the uptime clock and at most one pending task. cancelPending
 * increments generation on every call, even when nothing is pending, removes any pending task from
 * the handler and clears the reference.
 */
package app.ime.session;

import android.os.Handler;
import app.galdezo.TaskRunnable;

public final class TimeoutScheduler {
    public final jb.a_2 clock;
    public final long delayMillis;
    public final Handler handler;
    public TaskRunnable pendingTask;
    public long generation;

    public TimeoutScheduler(Handler handler, long timeout) {
        ClockSource clock = ClockSource.UPTIME_CLOCK;
        // Throws NullPointerException at construction for a null handler.
        handler.getClass();
        this.handler = handler;
        this.delayMillis = timeout;
        this.clock = clock;
    }

    public final void cancelPending() {
        this.generation++;
        TaskRunnable task = this.pendingTask;
        if (task != null) {
            this.handler.removeCallbacks(task);
        }
        this.pendingTask = null;
    }
}
