// androidx-part:generated
// Stand-in for periodic player task.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player;

public class PeriodicTask {
    public long elapsedMs;
    public Holder playerHolder;

    /** Holds the player's playback control flags. */
    public static class Holder {
        public Object control;
    }
}
