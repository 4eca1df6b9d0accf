// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v4;

public class c_2 {
    public c_2(int p0) {
    }
    public c_2(int p0, int p1, long p2) {
    }
}
