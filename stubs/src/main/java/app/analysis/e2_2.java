// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class e2_2 {
    public java.lang.Object a;
    public java.lang.Object b;
    public java.util.List c;
    public java.lang.Object d;
}
