// androidx-part:generated
// Stand-in for media3 SynchronousMediaCodecAdapter.Factory (merged).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package oc;

public class j_2 {
    public j_2(tb.u_2 p0) {
    }
    public j_2(int p0) {
    }
    public j_2() {
    }
    public w2.k_2 a(d9.a_2 p0) {
        return null;
    }
}
