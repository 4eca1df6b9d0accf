// androidx-part:generated
// Stand-in for main-thread post helper (CameraX).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.plugin.util;

public class c_2 {
    public static java.lang.Object o(java.lang.String p0, boolean p1) {
        return null;
    }
}
