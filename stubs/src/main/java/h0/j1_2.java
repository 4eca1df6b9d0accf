// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h0;

public interface j1_2 {
    default java.lang.Object h(b0.d_2 p0) {
        return null;
    }
    default java.lang.Object h(b0.u1_2 p0) {
        return null;
    }
}
