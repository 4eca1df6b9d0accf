// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraRepository.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class n0_2 {
    public java.lang.Object a;
    public java.util.Map b = new java.util.HashMap();
    public java.util.List c = new java.util.ArrayList();
    public v5.c_2 d;
    public java.lang.Object e;
}
