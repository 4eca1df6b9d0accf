// androidx-part:generated
// Stand-in for RtspClient.SessionInfoListener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtspcb;

public class SessionListener {
    public java.lang.Object owner;
    public java.lang.Object onSessionError(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
