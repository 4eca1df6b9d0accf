// androidx-part:generated
// Stand-in for androidx.camera.core.ImageProxy / (also media3 DefaultMediaCodecAdapterFactory use – merged).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class d_2 {
    public java.lang.Object b;
    public d_2(w2.b_2 p0, w2.b_2 p1) {
    }
    public w2.k_2 a(d9.a_2 p0) {
        return null;
    }
}
