// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package o4;

public class g_2 {
    public java.lang.Object a(o4.g_2 p0) {
        return null;
    }
}
