// androidx-part:generated
// Stand-in for CameraX/camera-pipe frame analyzer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class FrameAnalyzer {
}
