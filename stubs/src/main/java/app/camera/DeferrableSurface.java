// androidx-part:generated
// Stand-in for androidx.camera.core.impl.DeferrableSurface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class DeferrableSurface {
    public java.lang.Boolean closed;
    public java.lang.Object lock;
    public java.lang.Object terminationFuture;
    public static java.lang.Object totalCount;
    public int useCount;
    public static java.lang.Object usedCount;
}
