// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.compat;

public class CompatReceiver extends android.content.BroadcastReceiver {
    public java.lang.Object owner;
    public java.lang.Object state;
    public void onReceive(android.content.Context p0, android.content.Intent p1) {
    }
}
