// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package x1;

public class f {
    public f(int p0) {
    }
    public f(int p0, int p1, android.graphics.Point p2) {
    }
}
