// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.ttml.TtmlStyle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package o4;

public class g_2 {
    public java.lang.Object a(o4.g_2 p0) {
        return null;
    }
}
