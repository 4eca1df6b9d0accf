// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class e_2 {
    public e_2(int p0, b0.j1_2 p1) {
    }
}
