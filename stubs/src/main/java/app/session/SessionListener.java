// androidx-part:generated
// Stand-in for RtspClient.SessionInfoListener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.session;

public class SessionListener {
    public java.lang.Object onError(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
