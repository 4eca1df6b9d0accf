// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u2;

public class d_2 {
    public java.lang.Object a;
}
