// androidx-part:generated
// Stand-in for media3 analytics session task.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package playback;

public class SessionTask {
    public app.state.EventSink sink;
}
