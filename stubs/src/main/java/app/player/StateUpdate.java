// androidx-part:generated
// Stand-in for player state update.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player;

public class StateUpdate {
    public StateUpdate(app.store.StateStore p0) {
    }
    public StateUpdate(app.store.StateStore p0, java.lang.Object p1, int p2) {
    }
}
