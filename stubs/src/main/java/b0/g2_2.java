// androidx-part:generated
// Stand-in for androidx.camera.core SafeCloseImageReaderProxy/close-able pair.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class g2_2 {
    public java.lang.Object a() {
        return null;
    }
}
