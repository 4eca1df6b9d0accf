// Stand-in for androidx.camera.core.DynamicRange under the name CaptureDefaults uses (core.ColorRange is
// the same class, which this extends): DEFAULT is DynamicRange.UNSPECIFIED (encoding and bit depth
// left to the camera).
package app.analysis;

public class ImageRange extends core.ColorRange {
    public static final ImageRange DEFAULT = new ImageRange();
}
