// androidx-part:generated
// Stand-in for androidx.camera.core.impl.DeferrableSurface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class z0_2 {
}
