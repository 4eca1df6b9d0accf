// androidx-part:generated
// Stand-in for RtspClient.KeepAliveMonitor.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class KeepAliveTask {
    public android.os.Handler handler;
    public boolean scheduled;
    public KeepAliveTask(app.rtsp.RtspClient p0) {
    }
    public KeepAliveTask(app.rtsp.RtspClient p0, long p1) {
    }
}
