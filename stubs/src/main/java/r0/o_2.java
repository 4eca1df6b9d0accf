// androidx-part:generated
// Stand-in for camera config loader.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r0;

public class o_2 {
    public java.lang.Object d(h0.e0_2 p0, boolean p1) {
        return null;
    }
}
