// androidx-part:generated
// Stand-in for androidx.camera.core.SurfaceRequest.TransformationInfoListener-like.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class x1_2 {
    public java.lang.Object b(b0.p2_2 p0) {
        return null;
    }
}
