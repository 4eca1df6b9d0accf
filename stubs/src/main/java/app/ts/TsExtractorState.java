// androidx-part:generated
// Stand-in for androidx.media3.extractor.ts.TsExtractor (state).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.ts;

public class TsExtractorState {
    public int mode;
    public android.util.SparseArray readers;
    public int remainingPmtCount;
}
