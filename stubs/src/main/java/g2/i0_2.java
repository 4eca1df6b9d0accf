// androidx-part:generated
// Stand-in for androidx.media3.common.ParserException / image decode exception factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g2;

public class i0_2 {
    public static java.lang.Object a(java.lang.IllegalStateException p0, java.lang.String p1) {
        return null;
    }
}
