// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture TakePictureRequest/postview callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class q_2 {
    public g0.f a;
    public java.util.concurrent.Future c;
    public boolean g;
    public java.lang.Object a() {
        return null;
    }
}
