// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.TransformUtils.rectToSize.
// Only the members the code calls; sizeOf gives the size of the rectangle.
package geometry;

public class GeometryUtils {
    public static android.util.Size sizeOf(android.graphics.Rect p0) {
        return new android.util.Size(p0.width(), p0.height());
    }
}
