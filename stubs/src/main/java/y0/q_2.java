// androidx-part:generated
// Stand-in for androidx.camera.video VideoCapabilities (empty).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class q_2 {
    public q_2(java.util.Map p0) {
    }
    public q_2() {
    }
    public q_2(java.util.Map p0, java.util.Set p1) {
    }
}
