// androidx-part:generated
// Stand-in for CameraX recording event broadcaster.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class Broadcaster {
    public java.util.function.Consumer eventSink;
}
