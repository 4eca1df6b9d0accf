// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class g_2 {
    public g_2(long p0, byte[] p1) {
    }
}
