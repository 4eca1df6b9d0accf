// androidx-part:generated
// Stand-in for RTSP pending request (merged with SurfaceRequest fields).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class PendingRequest {
    public app.rtsp.RtspHeaders headers;
    public int method;
    public PendingRequest(int p0) {
    }
    public PendingRequest(int p0, camcore.RequestHandle p1, callbacks.RequestListener p2) {
    }
}
