// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package k2;

public class b_2 {
    public b_2(java.lang.String p0, byte[] p1, int p2, int p3) {
    }
}
