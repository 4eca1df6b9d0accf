// androidx-part:generated
// Stand-in for androidx.media3.common.util.Clock (a = createHandler).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j2;

public class b0_2 {
    public java.lang.Object a(android.os.Looper p0, java.lang.Object p1) {
        return null;
    }
}
