// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.ts;

public class TsExtractorState {
    public int mode;
    public android.util.SparseArray readers;
    public int remainingPmtCount;
}
