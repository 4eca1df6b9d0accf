// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class x_2 {
    public java.lang.Object a;
    public java.lang.Object c;
    public boolean d;
    public z.b_2 b() {
        return null;
    }
}
