// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class o1_2 {
    public java.lang.Object l(kb.e_2 p0) {
        return null;
    }
}
