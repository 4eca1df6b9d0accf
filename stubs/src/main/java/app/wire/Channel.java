// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.wire;

public class Channel {
    public java.lang.Object headers;
    public int number;
    public java.lang.Object payload;
    public Channel(int p0, app.rtsp.RtspHeaders p1, java.lang.String p2) {
    }
    public java.lang.Object retry() {
        return null;
    }
}
