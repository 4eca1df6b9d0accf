// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.camera.core;

public class ImageProcessingUtil {
    public static android.graphics.Bitmap c(analysis.OrderCallback p0) {
        return null;
    }
}
