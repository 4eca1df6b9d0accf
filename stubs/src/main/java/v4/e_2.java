// androidx-part:generated
// Stand-in for androidx.media3.muxer Mp4Muxer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v4;

public class e_2 {
    public v4.g_2 c;
    public java.util.List d = new java.util.ArrayList();
    public int f;
    public java.lang.Object a(k2.b_2 p0) {
        return null;
    }
    public java.lang.Object d(int p0, java.nio.ByteBuffer p1, v4.c_2 p2) {
        return null;
    }
}
