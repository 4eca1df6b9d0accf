// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.futures;

public class FutureUtils {
    public static java.lang.Object addCallback(java.lang.Object p0, app.media.MediaHub p1, java.lang.Object p2) {
        return null;
    }
    public static java.lang.Object nonCancellationPropagating(java.lang.Object p0) {
        return null;
    }
}
