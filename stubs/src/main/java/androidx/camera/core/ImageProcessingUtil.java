// androidx-part:generated
// Stand-in for androidx.camera.core.ImageProcessingUtil.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.camera.core;

public class ImageProcessingUtil {
    public static android.graphics.Bitmap c(analysis.OrderCallback p0) {
        return null;
    }
}
