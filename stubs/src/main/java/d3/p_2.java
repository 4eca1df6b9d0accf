// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d3;

public class p_2 {
    public p_2(int p0, java.lang.Class p1) {
    }
}
