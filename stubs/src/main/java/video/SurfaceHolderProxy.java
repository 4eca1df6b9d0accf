// androidx-part:generated
// Stand-in for media3 video surface holder (pendingCount).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package video;

public class SurfaceHolderProxy {
    public int pendingCount;
}
