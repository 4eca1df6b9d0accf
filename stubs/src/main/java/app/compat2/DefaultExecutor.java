// androidx-part:generated
// Stand-in for CameraX default/IO executor singleton.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.compat2;

public class DefaultExecutor {
    public static java.lang.Object instance;
}
