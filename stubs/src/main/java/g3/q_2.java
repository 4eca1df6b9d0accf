// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g3;

public class q_2 {
    public static r5.y0_2 k;
}
