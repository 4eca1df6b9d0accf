// androidx-part:generated
// Stand-in for camera2-pipe result sink.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class u_2 {
    public java.lang.Object e;
    public java.lang.Object a(java.lang.Object p0) {
        return null;
    }
}
