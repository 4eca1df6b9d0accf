// androidx-part:generated
// Stand-in for CameraX cropped-size helper (sizesFor).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
