// androidx-part:generated
// Stand-in for executor adapter for camera-pipe.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.compat2;

public class ExecutorAdapter {
    public ExecutorAdapter(java.util.concurrent.Executor p0) {
    }
}
