// androidx-part:generated
// Stand-in for androidx.media3.extractor.ExtractorsFactory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package l3;

public class m_2 {
}
