// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
