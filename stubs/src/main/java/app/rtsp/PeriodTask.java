// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class PeriodTask implements java.lang.Runnable {
    public PeriodTask(app.rtsp.RtspPeriod p0) {
    }
    public PeriodTask(app.rtsp.RtspPeriod p0, int p1) {
    }
    public void run() {
    }
}
