// androidx-part:generated
// Stand-in for androidx.media3.extractor.SeekMap.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l3;

public class b0_2 {
}
