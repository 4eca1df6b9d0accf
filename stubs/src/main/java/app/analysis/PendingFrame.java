// androidx-part:generated
// Stand-in for CameraX pending analysis frame.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class PendingFrame {
}
