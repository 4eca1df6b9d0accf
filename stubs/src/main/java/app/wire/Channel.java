// androidx-part:generated
// Stand-in for RtspMessageChannel.MessageSender.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.wire;

public class Channel {
    public java.lang.Object headers;
    public int number;
    public java.lang.Object payload;
    public Channel(int p0, app.rtsp.RtspHeaders p1, java.lang.String p2) {
    }
    /** buildRequest(method, sessionId, additionalHeaders, uri) */
    public java.lang.Object buildRequest(int p0, java.lang.String p1, java.util.Map p2, android.net.Uri p3) {
        return null;
    }
    /** send(request) */
    public void send(java.lang.Object p0) {
    }
    public java.lang.Object retry() {
        return null;
    }
}
