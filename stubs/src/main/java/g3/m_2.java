// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g3;

public class m_2 {
    public int c(g3.m_2 p0) {
        return 0;
    }
}
