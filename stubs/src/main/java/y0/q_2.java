// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y0;

public class q_2 {
    public q_2(java.util.Map p0) {
    }
    public q_2() {
    }
    public q_2(java.util.Map p0, java.util.Set p1) {
    }
}
