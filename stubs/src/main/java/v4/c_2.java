// androidx-part:generated
// Stand-in for muxer BufferInfo (size, flags, presentationTimeUs).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v4;

public class c_2 {
    public c_2(int p0) {
    }
    public c_2(int p0, int p1, long p2) {
    }
}
