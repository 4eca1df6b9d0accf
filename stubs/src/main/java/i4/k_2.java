// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.SubtitleParser.OutputOptions.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class k_2 {
    public long a;
    public boolean b;
}
