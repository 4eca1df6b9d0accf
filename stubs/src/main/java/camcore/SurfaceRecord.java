// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class SurfaceRecord {
    public android.util.Range frameRate;
    public java.lang.Object imageFormat;
    public java.lang.Object sessionType;
    public boolean strictFps;
    public SurfaceRecord(camcore.SurfaceSpec p0) {
    }
}
