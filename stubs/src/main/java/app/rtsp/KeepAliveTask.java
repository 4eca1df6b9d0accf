// androidx-part:generated
// Stand-in for RtspClient.KeepAliveMonitor: while scheduled, it comes back every interval on its
// handler (the session's keep-alive period).
package app.rtsp;

public class KeepAliveTask implements Runnable {
    public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public boolean scheduled;
    public final app.rtsp.RtspClient client;
    public final long intervalMs;

    public KeepAliveTask(app.rtsp.RtspClient p0) {
        this(p0, 0L);
    }

    public KeepAliveTask(app.rtsp.RtspClient p0, long p1) {
        this.client = p0;
        this.intervalMs = p1;
    }

    @Override
    public void run() {
        if (scheduled && intervalMs > 0L) {
            handler.postDelayed(this, intervalMs);
        }
    }
}
