// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.SubtitleParser.Factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class j_2 {
}
