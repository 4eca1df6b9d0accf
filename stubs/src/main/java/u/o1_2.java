// androidx-part:generated
// Stand-in for camera2-pipe node.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class o1_2 {
    public java.lang.Object l(kb.e_2 p0) {
        return null;
    }
}
