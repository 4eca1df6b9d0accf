// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.base;

public class Checks {
    public static java.lang.Object checkState(boolean p0) {
        return null;
    }
    public static java.util.concurrent.ScheduledExecutorService scheduler() {
        return null;
    }
}
