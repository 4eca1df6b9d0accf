// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.player;

public class NetworkTypeTracker {
    public java.lang.Object executor;
    public java.lang.Object updateType(int p0) {
        return null;
    }
}
