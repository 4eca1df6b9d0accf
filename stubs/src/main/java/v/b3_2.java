// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class b3_2 implements v.g1_2 {
    public java.lang.Object a;
    public rb.q_2 b;
}
