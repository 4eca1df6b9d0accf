// androidx-part:generated
// Stand-in for NetworkTypeObserver receiver.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player;

public class ConnectivityReceiver extends android.content.BroadcastReceiver {
    public java.lang.Object tracker;
    public ConnectivityReceiver(int p0) {
    }
    public ConnectivityReceiver(int p0, app.player.NetworkTypeTracker p1) {
    }
    public void onReceive(android.content.Context p0, android.content.Intent p1) {
    }
}
