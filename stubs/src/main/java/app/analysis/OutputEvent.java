// androidx-part:generated
// Stand-in for CameraX output event (frame).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class OutputEvent {
    public OutputEvent(app.render.Frame p0) {
    }
}
