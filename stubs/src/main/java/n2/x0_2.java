// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n2;

public class x0_2 {
    public java.lang.Object b;
    public x0_2(java.lang.Object p0) {
    }
    public x0_2(java.lang.Object p0, int p1) {
    }
}
