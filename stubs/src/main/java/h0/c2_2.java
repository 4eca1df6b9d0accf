// androidx-part:generated
// Stand-in for androidx.camera.core.impl session/config holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class c2_2 {
    public java.lang.Object g(java.lang.Object p0) {
        return null;
    }
}
