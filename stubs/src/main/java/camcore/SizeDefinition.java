// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SurfaceSizeDefinition.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class SizeDefinition {
    public SizeDefinition(android.util.Size p0) {
    }
    public SizeDefinition(android.util.Size p0, java.util.LinkedHashMap p1, android.util.Size p2, java.util.LinkedHashMap p3, android.util.Size p4, java.util.LinkedHashMap p5, java.util.LinkedHashMap p6, java.util.LinkedHashMap p7, java.util.LinkedHashMap p8) {
    }
}
