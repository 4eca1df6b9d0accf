// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package color;

public class ColorMath {
    public static int blend(int p0, int p1) {
        return 0;
    }
}
