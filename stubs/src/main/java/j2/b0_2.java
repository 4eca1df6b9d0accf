// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class b0_2 {
    public java.lang.Object a(android.os.Looper p0, java.lang.Object p1) {
        return null;
    }
}
