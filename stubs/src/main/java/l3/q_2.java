// androidx-part:generated
// Stand-in for androidx.media3.extractor.ExtractorOutput.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l3;

public interface q_2 {
    void D();
    l3.i0_2 N(int p0, int p1);
    default void y(l3.b0_2 p0) {
    }
}
