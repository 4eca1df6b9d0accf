// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class DeferrableSurface {
    public java.lang.Boolean closed;
    public java.lang.Object lock;
    public java.lang.Object terminationFuture;
    public static java.lang.Object totalCount;
    public int useCount;
    public static java.lang.Object usedCount;
}
