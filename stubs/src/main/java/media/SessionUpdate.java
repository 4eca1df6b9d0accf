// androidx-part:generated
// Stand-in for media3 audio session update runnable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class SessionUpdate {
    public SessionUpdate(net.melroro.ConnectionHolder p0) {
    }
    public SessionUpdate(net.melroro.ConnectionHolder p0, java.lang.Integer p1, int p2) {
    }
}
