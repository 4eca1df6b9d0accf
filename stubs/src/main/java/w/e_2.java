// androidx-part:generated
// Stand-in for camera2-pipe Dagger provider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package w;

public class e_2 {
    public e_2(java.lang.Throwable p0) {
    }
    public e_2(ob.l_2 p0) {
    }
}
