// androidx-part:generated
// Stand-in for androidx.core RoundedCorner compat (API 31).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package x1;

public class f {
    public f(int p0) {
    }
    public f(int p0, int p1, android.graphics.Point p2) {
    }
}
