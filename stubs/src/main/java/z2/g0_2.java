// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package z2;

public class g0_2 extends z2.d_2 {
    public java.lang.Object a;
    public java.lang.Object b;
    public int d() {
        return 0;
    }
}
