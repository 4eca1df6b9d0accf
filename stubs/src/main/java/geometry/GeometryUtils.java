// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.TransformUtils.rectToSize.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package geometry;

public class GeometryUtils {
    public static java.lang.Object sizeOf(android.graphics.Rect p0) {
        return null;
    }
}
