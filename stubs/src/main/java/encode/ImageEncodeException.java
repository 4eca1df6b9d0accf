// androidx-part:generated
// Stand-in for androidx.camera.core.internal.utils.ImageUtil.CodecFailedException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package encode;

public class ImageEncodeException extends java.lang.RuntimeException {
    public ImageEncodeException(java.lang.String p0) {
        super(p0, null);
    }
}
