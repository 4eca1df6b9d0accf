// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class b_2 {
    public y.f0_2 c;
}
