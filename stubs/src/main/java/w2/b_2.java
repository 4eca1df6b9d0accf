// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package w2;

public class b_2 {
    public b_2(int p0, int p1) {
    }
}
