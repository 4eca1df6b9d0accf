// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.tsreader;

public class PmtReader {
    public PmtReader(app.ts.TsExtractorState p0) {
    }
    public PmtReader(app.ts.TsExtractorState p0, int p1) {
    }
}
