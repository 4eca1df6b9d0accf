// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package r2;

public class j_2 {
    public long a;
    public long b;
    public java.lang.Object c;
}
