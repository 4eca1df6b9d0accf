// androidx-part:generated
// Stand-in for androidx.camera.core.resolutionselector.ResolutionSelector.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.sizing;

public class SizeSelector {
    public SizeSelector(java.lang.Object p0) {
    }
    public SizeSelector(java.lang.Object p0, app.sizing.SizeStrategy p1, java.lang.Object p2, int p3) {
    }
    public java.lang.Object insert(java.lang.Integer p0) {
        return null;
    }
}
