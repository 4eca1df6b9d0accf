// androidx-part:generated
// Stand-in for TsExtractor.PmtReader.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.tsreader;

public class PmtReader {
    public PmtReader(app.ts.TsExtractorState p0) {
    }
    public PmtReader(app.ts.TsExtractorState p0, int p1) {
    }
}
