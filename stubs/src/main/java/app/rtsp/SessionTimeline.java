// androidx-part:generated
// Stand-in for SinglePeriodTimeline for RTSP session.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class SessionTimeline {
    public long durationUs;
    public boolean isLive;
    public boolean isPlaceholder;
    public boolean isSeekable;
    public java.lang.Object notifyChanged() {
        return null;
    }
}
