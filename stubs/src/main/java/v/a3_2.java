// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class a3_2 implements v.g1_2 {
    public java.lang.Object a;
}
