// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package w;

public class e_2 {
    public e_2(java.lang.Throwable p0) {
    }
    public e_2(ob.l_2 p0) {
    }
}
