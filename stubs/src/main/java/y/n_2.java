// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class n_2 {
    public n_2(java.util.Enumeration p0) {
    }
    public n_2() {
    }
}
