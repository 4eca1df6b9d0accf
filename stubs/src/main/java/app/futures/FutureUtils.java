// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.futures.Futures (addCallback, nonCancellationPropagating).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.futures;

public class FutureUtils {
    public static java.lang.Object addCallback(java.lang.Object p0, app.media.MediaHub p1, java.lang.Object p2) {
        return null;
    }
    public static java.lang.Object nonCancellationPropagating(java.lang.Object p0) {
        return null;
    }
}
