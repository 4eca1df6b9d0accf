// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SurfaceCombination.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class IconType {
    public java.lang.Object add(java.lang.Object p0) {
        return null;
    }
}
