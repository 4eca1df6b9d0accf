// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h0;

public class h2_2 {
    public boolean c() {
        return false;
    }
}
