// androidx-part:generated
// Stand-in for RtspMediaPeriod runnable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class PeriodTask implements java.lang.Runnable {
    public PeriodTask(app.rtsp.RtspPeriod p0) {
    }
    public PeriodTask(app.rtsp.RtspPeriod p0, int p1) {
    }
    public void run() {
    }
}
