// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package r2;

public class b_2 {
    public java.lang.Object a;
    public java.lang.Object b;
    public int c;
}
