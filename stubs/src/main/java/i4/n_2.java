// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.SubtitleTranscodingTrackOutput.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class n_2 extends l3.i0_2 {
    public java.lang.Object i;
    public n_2(java.lang.Object p0, i4.j_2 p1) {
    }
}
