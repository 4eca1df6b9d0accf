// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h0;

public class n0_2 {
    public java.lang.Object a;
    public java.util.List b;
    public java.lang.Object c;
    public v5.c_2 d;
    public java.lang.Object e;
}
