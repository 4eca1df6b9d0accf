// androidx-part:generated
// Stand-in for CameraX surface processor source.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package surface;

public class SurfaceSource {
}
