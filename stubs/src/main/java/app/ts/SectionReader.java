// androidx-part:generated
// Stand-in for androidx.media3.extractor.ts.SectionReader.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.ts;

public class SectionReader {
    public SectionReader(app.tsreader.PmtReader p0) {
    }
}
