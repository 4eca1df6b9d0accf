// androidx-part:generated
// Stand-in for CameraX image reader (counter a, d).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class u1_2 {
    public java.lang.Object a;
    public int c;
    public java.lang.Object d(h0.k1_2 p0) {
        return null;
    }
}
