// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package geometry;

public class GeometryUtils {
    public static java.lang.Object sizeOf(android.graphics.Rect p0) {
        return null;
    }
}
