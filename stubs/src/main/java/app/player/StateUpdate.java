// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.player;

public class StateUpdate {
    public StateUpdate(app.store.StateStore p0) {
    }
    public StateUpdate(app.store.StateStore p0, java.lang.Object p1, int p2) {
    }
}
