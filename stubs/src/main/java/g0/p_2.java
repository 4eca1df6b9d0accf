// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.ProcessingRequest.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class p_2 {
    public int a;
    public g0.q_2 h;
}
