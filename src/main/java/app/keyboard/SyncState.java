/*
 * Holds a fixed start and end time together with mutable failed, loaded and loading flags for one
 * sync.
 */
package app.keyboard;

public final class SyncState {
    public boolean failed;
    public boolean loaded;
    public boolean loading;
    public final long startTime;
    public final long endTime;

    public SyncState(long startTime, long endTime) { this.startTime = startTime; this.endTime = endTime; }

}
