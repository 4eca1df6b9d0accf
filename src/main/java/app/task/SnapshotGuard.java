/*
 * Tracks whether a named session is still live and issues version stamps that later results are
 * checked against. isAlive consults the gate only while open and closes the guard for good once
 * the gate reports false. stamp, isCurrent and accepts all go through isAlive, so any of them can
 * close the guard. Running sequence up to Long.MAX_VALUE closes it too.
 */
package app.task;

import app.camera2.Utils;

public final class SnapshotGuard {

    public final String name;

    public final ServiceLambda gate;

    public final String token;

    public final Object lock;

    public boolean open;

    public long version;

    public long sequence;

    public ActionListener snapshot;

    public SnapshotGuard(String tag, ServiceLambda isActive) {
        this.name = tag;
        this.gate = isActive;
        this.lock = new Object();
        this.token = Utils.randomUuid();
        this.open = true;
    }

    public final boolean isAlive() {
        if (this.open) {
            boolean alive = ((Boolean) this.gate.invoke()).booleanValue();
            if (!alive) {
                this.open = false;
                this.snapshot = null;
            }
            return alive;
        }
        return false;
    }

    public final boolean isCurrent(ActionListener snapshot) {
        snapshot.getClass();
        // Comparing the lock objects by identity ties a stamp to this guard instance.
        return snapshot.lock == this.lock && isAlive() && snapshot.version == this.version && this.snapshot == snapshot;
    }

    /** The stamp of the current version; issued once per version, and null once the guard has closed. */
    public final ActionListener stamp() {
        if (!isAlive()) {
            return null;
        }
        if (this.snapshot == null || this.snapshot.version != this.version) {
            this.snapshot = new ActionListener(this.lock, this.version);
        }
        return this.snapshot;
    }

    public final boolean advance() {
        long current = this.sequence;
        // At Long.MAX_VALUE the guard closes instead of letting sequence wrap to a negative value.
        if (current == Long.MAX_VALUE) {
            this.open = false;
            this.snapshot = null;
            return false;
        }
        this.sequence = current + 1;
        return true;
    }

    public final boolean accepts(CacheEntry entry) {
        entry.getClass();
        // An entry must match the lock, version and sequence. A null config is accepted; any other
        // config must still be the current stamp.
        if (entry.value != this.lock || !isAlive() || entry.stamp != this.version || entry.revision != this.sequence) {
            return false;
        }
        ActionListener snapshot = entry.config;
        return snapshot == null || isCurrent(snapshot);
    }
}
