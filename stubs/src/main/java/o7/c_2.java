// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package o7;

public class c_2 {
    public static java.lang.Object o(java.lang.String p0, boolean p1) {
        return null;
    }
    public static java.lang.Object q(java.nio.channels.FileLock p0, java.lang.Throwable p1) {
        return null;
    }
}
