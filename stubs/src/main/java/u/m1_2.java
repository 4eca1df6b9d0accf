// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class m1_2 {
    public int a;
    public m1_2(int p0) {
    }
}
