package app.ime.session;

/**
 * Where a SessionController stood when an engine result was asked for: its generation, dispatch
 * epoch and revision. A result is delivered only while all three are unchanged.
 */
public final class SnapshotKey {
    public final long generation;
    public final long epoch;
    public final long revision;

    public SnapshotKey(long generation, long epoch, long revision) {
        this.generation = generation;
        this.epoch = epoch;
        this.revision = revision;
    }
}
