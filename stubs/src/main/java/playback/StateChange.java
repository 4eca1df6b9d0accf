// androidx-part:generated
// Stand-in for media3 listener event lambda (kind 18).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package playback;

public class StateChange {
    public StateChange(int p0) {
    }
}
