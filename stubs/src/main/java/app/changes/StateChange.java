// androidx-part:generated
// Stand-in for media3 listener event lambda (kind 26).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.changes;

public class StateChange {
    public StateChange(int p0) {
    }
}
