// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package encode;

public class ImageEncodeException extends java.lang.RuntimeException {
    public ImageEncodeException(java.lang.String p0) {
        super(p0, null);
    }
}
