// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.sizing;

public class SizeSelector {
    public SizeSelector(java.lang.Object p0) {
    }
    public SizeSelector(java.lang.Object p0, app.sizing.SizeStrategy p1, java.lang.Object p2, int p3) {
    }
    public java.lang.Object insert(java.lang.Integer p0) {
        return null;
    }
}
