// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class p_2 {
    public java.lang.Object a;
    public g0.q_2 h;
}
