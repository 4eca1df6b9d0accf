package app.sync;

/**
 * A count of outstanding parts: each DispatchTask of the default kind takes one off under lock,
 * and reaching zero releases the waiters. A count below zero is recorded as the failure.
 */
public final class Countdown {
    public final Object lock = new Object();
    public long remaining;
    public boolean cancelled;
    public boolean released;
    public Throwable failure;

    public Countdown(long remaining) {
        this.remaining = remaining;
    }

    public void release() {
        synchronized (lock) {
            released = true;
            lock.notifyAll();
        }
    }
}
