// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public interface j1_2 {
    /** onImageAvailable(ImageReaderProxy). */
    void h(h0.k1_2 reader);
    default java.lang.Object h(b0.d_2 p0) {
        return null;
    }
    default java.lang.Object h(b0.u1_2 p0) {
        return null;
    }
}
