// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class u_2 {
    public java.lang.Object e;
    public java.lang.Object a(java.lang.Object p0) {
        return null;
    }
}
