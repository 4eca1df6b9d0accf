// androidx-part:generated
// Stand-in for camera2-pipe result item.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class j_2 extends y.p_2 {
    public java.lang.Object a;
    public j_2(int p0) {
    }
    public j_2() {
    }
}
