// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class SessionUpdate {
    public SessionUpdate(net.melroro.ConnectionHolder p0) {
    }
    public SessionUpdate(net.melroro.ConnectionHolder p0, java.lang.Integer p1, int p2) {
    }
}
