// androidx-part:generated
// Stand-in for androidx.media3.common.util.HandlerWrapper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j2;

public class d0_2 {
    public java.lang.Object a;
    public java.lang.Object c(j2.g0_2 p0) {
        return null;
    }
    public java.lang.Object c(j2.h0_2 p0) {
        return null;
    }
}
