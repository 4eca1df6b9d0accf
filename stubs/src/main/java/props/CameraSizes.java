// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal DisplayInfoManager / surface sizes.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package props;

public class CameraSizes {
    public java.lang.Object displaySize;
    public java.lang.Object lock;
    public java.lang.Object computeDisplaySize() {
        return null;
    }
    public android.util.Size previewSize() {
        return null;
    }
}
