// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class c3_2 implements v.g1_2 {
    public java.lang.Object a;
    public java.lang.Object b;
}
