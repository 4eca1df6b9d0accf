// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.capture;

public class SessionCallback {
    public SessionCallback(app.keyboard.QueryInputSession p0) {
    }
    public SessionCallback() {
    }
    public SessionCallback(app.keyboard.QueryInputSession p0, jb.a_2 p1, int p2) {
    }
}
