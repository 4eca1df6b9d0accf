// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class a_2 {
    public java.lang.Object a;
    public long b;
    public java.lang.Object c;
    public java.lang.Object d;
}
