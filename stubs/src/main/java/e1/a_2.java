// androidx-part:generated
// Stand-in for CameraX comparator function (Function2).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package e1;

public class a_2 {
    public java.lang.Object g(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}
