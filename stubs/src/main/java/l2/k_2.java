// androidx-part:generated
// Stand-in for androidx.media3.datasource.DataSpec.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l2;

public class k_2 {
    /** the uri to read from */
    public final android.net.Uri a;
    public k_2(android.net.Uri p0) {
        this.a = p0;
    }
    public k_2(android.net.Uri p0, int p1, java.lang.Object p2, java.util.Map p3, long p4, long p5, java.lang.Object p6, int p7) {
        this.a = p0;
    }
}
