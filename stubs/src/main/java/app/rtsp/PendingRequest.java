// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class PendingRequest {
    public java.lang.Object headers;
    public int method;
    public PendingRequest(int p0) {
    }
    public PendingRequest(int p0, camcore.RequestHandle p1, callbacks.RequestListener p2) {
    }
}
