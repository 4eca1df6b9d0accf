// androidx-part:generated
// Stand-in for DefaultMediaSourceFactory factory supplier (reflection).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d3;

public class p_2 {
    public p_2(int p0, java.lang.Class p1) {
    }
}
