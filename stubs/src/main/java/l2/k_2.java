// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l2;

public class k_2 {
    public k_2(android.net.Uri p0) {
    }
    public k_2(android.net.Uri p0, int p1, java.lang.Object p2, java.util.Map p3, long p4, long p5, java.lang.Object p6, int p7) {
    }
}
