// androidx-part:generated
// Stand-in for CameraX feature helper (e).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v4;

public class f {
    public static java.lang.Object e() {
        return null;
    }
}
