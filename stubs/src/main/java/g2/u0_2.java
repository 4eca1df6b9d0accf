// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g2;

public class u0_2 {
    public java.lang.Object a;
}
