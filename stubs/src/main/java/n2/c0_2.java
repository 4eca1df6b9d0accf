// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n2;

public class c0_2 {
    public c0_2(int p0) {
    }
}
