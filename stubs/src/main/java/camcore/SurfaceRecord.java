// androidx-part:generated
// Stand-in for androidx.camera.core.impl.StreamSpec / AttachedSurfaceInfo builder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class SurfaceRecord {
    public android.util.Range frameRate;
    public int imageFormat;
    public int sessionType;
    public boolean strictFps;
    public SurfaceRecord(camcore.SurfaceSpec p0) {
    }
    public SurfaceRecord(camcore.SurfaceSpec p0, int p1, android.util.Size p2, core.ColorRange p3, java.util.ArrayList p4, camcore.ImplOptions p5, int p6, android.util.Range p7, boolean p8, int p9) {
        this.frameRate = p7;
    }
}
