// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture TakePictureManager.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class s_2 {
    public java.util.List e = new java.util.ArrayList();
}
