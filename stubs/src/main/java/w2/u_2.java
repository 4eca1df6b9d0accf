// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package w2;

public class u_2 {
    public int b(java.lang.Object p0) {
        return 0;
    }
}
