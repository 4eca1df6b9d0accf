// androidx-part:generated
// Stand-in for SinglePeriodTimeline for RTSP session.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class SessionTimeline {
    public java.lang.Object durationUs;
    public java.lang.Object isLive;
    public java.lang.Object isPlaceholder;
    public java.lang.Object isSeekable;
    public java.lang.Object notifyChanged() {
        return null;
    }
}
