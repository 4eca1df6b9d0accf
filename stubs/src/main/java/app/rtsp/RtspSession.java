// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class RtspSession {
    public java.lang.Object listener;
    public java.lang.Object pausing;
    public long pendingSeekUs;
    public java.lang.Object prepared;
    public int state;
    public android.net.Uri uri;
    public java.lang.Object play(java.lang.Object p0) {
        return null;
    }
}
