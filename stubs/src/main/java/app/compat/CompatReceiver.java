// androidx-part:generated
// Stand-in for androidx.core ContextCompat receiver.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.compat;

public class CompatReceiver extends android.content.BroadcastReceiver {
    public java.lang.Object owner;
    public java.lang.Object state;
    public void onReceive(android.content.Context p0, android.content.Intent p1) {
    }
}
