// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v4;

public class i_2 {
    public i_2(int p0) {
    }
    public i_2(int p0, g2.p_2 p1) {
    }
}
