// androidx-part:generated
// Stand-in for CameraX GL thread executor.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.executor;

public class GlExecutor {
}
