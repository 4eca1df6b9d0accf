// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.state;

public class Account {
    public java.lang.Object sink;
    public java.lang.Object currentId() {
        return null;
    }
    public java.lang.Object sendEvent(java.lang.Object p0, int p1, app.changes.StateChange p2) {
        return null;
    }
}
