// androidx-part:generated
// Stand-in for androidx.media3.common.util.NetworkTypeObserver.
// Only the members the code calls; updateType keeps the last type, which getNetworkType reads.
package app.player;

public class NetworkTypeTracker {
    public java.util.concurrent.Executor executor;
    public int networkType;
    public java.lang.Object updateType(int p0) {
        synchronized (this) {
            this.networkType = p0;
        }
        return null;
    }
    public int getNetworkType() {
        synchronized (this) {
            return this.networkType;
        }
    }
}
