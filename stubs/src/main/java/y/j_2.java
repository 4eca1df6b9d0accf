// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class j_2 {
    public java.lang.Object a;
    public j_2(int p0) {
    }
    public j_2() {
    }
}
