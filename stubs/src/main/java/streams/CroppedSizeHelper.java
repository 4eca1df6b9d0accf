// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package streams;

public class CroppedSizeHelper {
    public CroppedSizeHelper(camcore.CameraDetails p0) {
    }
    public CroppedSizeHelper(camcore.CameraDetails p0, android.util.Size p1) {
    }
    public java.lang.Object sizesFor(camcore.UseCaseSettings p0) {
        return null;
    }
}
