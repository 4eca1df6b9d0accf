// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class KeepAliveTask {
    public java.lang.Object handler;
    public boolean scheduled;
    public KeepAliveTask(app.rtsp.RtspClient p0) {
    }
    public KeepAliveTask(app.rtsp.RtspClient p0, long p1) {
    }
}
