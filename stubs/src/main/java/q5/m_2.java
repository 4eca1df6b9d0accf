// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.source.MediaSource.Factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package q5;

public class m_2 {
}
