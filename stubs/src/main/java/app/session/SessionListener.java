// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.session;

public class SessionListener {
    public java.lang.Object onError(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
