// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l2;

public class k_2 {
    public k_2(android.net.Uri p0) {
    }
}
