// androidx-part:generated
// Stand-in for androidx.media3.extractor.ts.SeiReader.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package ts;

public class SeiReader {
    public java.lang.Object outputs;
}
