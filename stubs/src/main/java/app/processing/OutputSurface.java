// androidx-part:generated
// Stand-in for androidx.camera.core.SurfaceOutput.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.processing;

public class OutputSurface {
    public java.lang.Object close() {
        return null;
    }
}
