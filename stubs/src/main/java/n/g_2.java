// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n;

public class g_2 {
    public g_2(int p0) {
    }
}
