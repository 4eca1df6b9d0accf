// androidx-part:generated
// Stand-in for CameraX executor singleton (CameraXExecutors).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.compat2;

public class DefaultDispatcher {
    public static java.lang.Object instance;
    public DefaultDispatcher(int p0) {
    }
}
