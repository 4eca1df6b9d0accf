// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.CueEncoder (t=encode).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class l_2 {
    public static byte[] t(java.lang.Object p0, r5.j0_2 p1) {
        return null;
    }
}
