// androidx-part:generated
// Stand-in for androidx.camera.video request (b = cameraId).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class r_2 {
    public java.lang.String b;
    public h0.c0_2 c;
}
