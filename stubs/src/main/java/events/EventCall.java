// androidx-part:generated
// Stand-in for media3 ListenerSet event lambda (kind 9).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package events;

public class EventCall {
    public EventCall(int p0) {
    }
    public EventCall(app.state.PlayerSnapshot p0) {
    }
    public EventCall(app.state.PlayerSnapshot p0, engine.PlayerMessage p1, int p2) {
    }
    public EventCall(int p0, app.support.ReferenceKey p1) {
    }
}
