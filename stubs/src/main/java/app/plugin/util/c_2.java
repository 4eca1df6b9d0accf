// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.plugin.util;

public class c_2 {
    public static java.lang.Object o(java.lang.String p0, boolean p1) {
        return null;
    }
}
