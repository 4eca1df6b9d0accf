package app.request;

/** A call put off until DispatchTask 25 enqueues its task. */
public final class DelayedCall {
    public final Runnable task;

    public DelayedCall(Runnable task) {
        this.task = task;
    }
}
