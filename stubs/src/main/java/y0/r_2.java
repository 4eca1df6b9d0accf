// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y0;

public class r_2 {
    public java.lang.String b;
    public h0.c0_2 c;
}
