// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l3;

public class i0_2 {
    public java.lang.Object d(g2.p_2 p0) {
        return null;
    }
}
