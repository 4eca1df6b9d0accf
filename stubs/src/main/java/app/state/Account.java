// androidx-part:generated
// Stand-in for analytics sink (sendEvent, currentId).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.state;

public class Account {
    public Listeners sink;

    /** The collector's listener set; flush() releases it once the last event is sent. */
    public interface Listeners {
        void flush();
    }
    public java.lang.Object currentId() {
        return null;
    }
    public java.lang.Object sendEvent(java.lang.Object p0, int p1, app.changes.StateChange p2) {
        return null;
    }
}
