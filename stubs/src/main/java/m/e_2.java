// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package m;

public class e_2 {
    public java.lang.Object b;
    public java.lang.Object c;
    public java.util.List d;
    public java.lang.Object e;
    public java.lang.Object f;
}
