// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b0;

public class x1_2 {
    public java.lang.Object b(b0.p2_2 p0) {
        return null;
    }
}
