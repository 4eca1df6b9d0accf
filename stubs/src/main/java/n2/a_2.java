// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n2;

public class a_2 {
    public static int f(int p0, int p1, int p2, int p3) {
        return 0;
    }
}
