// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package medialog;

public class MediaLog {
    public static java.lang.Object error(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object warn(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
