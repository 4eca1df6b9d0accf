// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class a_2 {
    public r5.j0_2 a;
    public long b;
    public java.lang.Object c;
    public java.lang.Object d;
    public a_2(long p0, long p1, java.util.List p2) {
    }
}
