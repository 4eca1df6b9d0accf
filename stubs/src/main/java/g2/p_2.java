// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g2;

public class p_2 {
    public java.lang.Object j;
    public java.lang.String n;
    public p_2(g2.o_2 p0) {
    }
}
