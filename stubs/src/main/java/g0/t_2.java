// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class t_2 {
    public t_2(int p0) {
    }
}
