// androidx-part:generated
// Stand-in for CameraX SequentialExecutor singleton.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.compat2;

public class TaskExecutor implements java.util.concurrent.Executor {
    public static java.lang.Object instance;
    public void execute(java.lang.Runnable p0) {
    }
}
