// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.Threads.checkMainThread.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.threading;

public class Threads {
    public static java.lang.Object checkMainThread() {
        return null;
    }
}
