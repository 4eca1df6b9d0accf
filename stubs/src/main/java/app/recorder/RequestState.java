// androidx-part:generated
// Stand-in for imagecapture request state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class RequestState {
    public boolean captured;
    public boolean completed;
}
