// androidx-part:generated
// Stand-in for androidx.camera.video.internal encoder status listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class k_2 {
    public java.lang.Object c(f1.i_2 p0) {
        return null;
    }
    public java.lang.Object j(m.w_2 p0) {
        return null;
    }
}
