// androidx-part:generated
// Stand-in for androidx.camera.core.processing output class (SurfaceOutput impl).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class y1_2 {
}
