// androidx-part:generated
// Stand-in for androidx.media3.common.util.NetworkTypeObserver.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player;

public class NetworkTypeTracker {
    public java.util.concurrent.Executor executor;
    public java.lang.Object updateType(int p0) {
        return null;
    }
}
