// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package events;

public class EventCall {
    public EventCall(int p0) {
    }
    public EventCall(app.state.PlayerSnapshot p0) {
    }
    public EventCall(app.state.PlayerSnapshot p0, engine.PlayerMessage p1, int p2) {
    }
    public EventCall(int p0, java.lang.Object p1) {
    }
}
