// androidx-part:generated
// Stand-in for media3 registry (d = register).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l3;

public class i0_2 {
    public java.lang.Object d(g2.p_2 p0) {
        return null;
    }
}
