// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class h_2 {
    public java.util.List c;
    public long j;
    public java.lang.Object f(i4.g_2 p0) {
        return null;
    }
}
