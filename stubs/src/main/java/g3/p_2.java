// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g3;

public class p_2 {
    public boolean e;
    public java.lang.Object f;
    public boolean h;
    public java.lang.Object j;
    public java.lang.Object k;
    public static java.lang.Object c(g3.p_2 p0, g3.p_2 p1) {
        return null;
    }
}
