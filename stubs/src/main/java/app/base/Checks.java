// androidx-part:generated
// Stand-in for CameraX executors/preconditions (scheduler).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.base;

public class Checks {
    public static java.lang.Object checkState(boolean p0) {
        return null;
    }
    public static java.util.concurrent.ScheduledExecutorService scheduler() {
        return null;
    }
}
