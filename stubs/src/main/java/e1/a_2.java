// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package e1;

public class a_2 {
    public java.lang.Object g(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}
