// androidx-part:generated
// Stand-in for RtspMediaPeriod.InternalListener / session.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class RtspSession {
    public app.rtspcb.SessionListener listener;
    public java.lang.Object pausing;
    public long pendingSeekUs;
    public java.lang.Object prepared;
    public int state;
    public android.net.Uri uri;
    public java.lang.Object play(java.lang.Object p0) {
        return null;
    }
}
