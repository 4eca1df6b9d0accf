// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtspcb;

public class SessionListener {
    public java.lang.Object owner;
    public java.lang.Object onSessionError(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
