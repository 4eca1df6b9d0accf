// androidx-part:generated
// Stand-in for DefaultTrackSelector TextTrackInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class m_2 {
    public int c(g3.m_2 p0) {
        return 0;
    }
}
