// androidx-part:generated
// Stand-in for androidx.media3.extractor.CeaUtil (f = consume).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l3;

public class b_2 {
    public static java.lang.Object f(long p0, j2.t_2 p1, java.lang.Object p2) {
        return null;
    }
}
