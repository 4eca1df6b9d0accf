package app.task;

/**
 * A snapshot stamp of a {@link SnapshotGuard}: the guard's lock and the version it had when the
 * stamp was issued. A stamp stays current only while the guard is alive, keeps that version and
 * still holds this very stamp (see {@link SnapshotGuard#isCurrent}).
 */
public final class ActionListener {
    public final Object lock;
    public final long version;

    public ActionListener(Object lock, long version) {
        this.lock = lock;
        this.version = version;
    }
}
