// androidx-part:generated
// Stand-in for media3 MediaSourceEventListener dispatcher (b).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n2;

public class x0_2 {
    public n2.SourceListEvents b;
    public x0_2(ia.d_2 p0) {
    }
    public x0_2(ia.d_2 p0, int p1) {
    }
}
