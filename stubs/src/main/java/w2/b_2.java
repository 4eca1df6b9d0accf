// androidx-part:generated
// Stand-in for AsynchronousMediaCodecAdapter.Factory thread supplier (trackType, kind).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package w2;

public class b_2 {
    public b_2(int p0, int p1) {
    }
}
