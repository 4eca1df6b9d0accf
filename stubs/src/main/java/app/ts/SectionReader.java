// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.ts;

public class SectionReader {
    public SectionReader(app.tsreader.PmtReader p0) {
    }
}
