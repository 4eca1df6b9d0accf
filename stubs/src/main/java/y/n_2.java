// androidx-part:generated
// Stand-in for camera2-pipe result item.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class n_2 extends y.p_2 {
    public n_2(java.util.Enumeration p0) {
    }
    public n_2() {
    }
}
