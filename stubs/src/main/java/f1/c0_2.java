// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package f1;

public class c0_2 {
    public boolean i(int p0, int p1) {
        return false;
    }
}
