// androidx-part:generated
// Stand-in for media3's AudioBecomingNoisyManager receiver (state: the manager, whose active flag tells
// whether it is registered; owner: the player's listener that is told).
// Only the members the code calls.
package app.compat;

public class CompatReceiver extends android.content.BroadcastReceiver {
    public n2.y_2 owner;
    public app.task.Cancellation state;
    public void onReceive(android.content.Context p0, android.content.Intent p1) {
    }
}
