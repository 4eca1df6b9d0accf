// @handwritten androidx-part
// Stand-in for androidx.core.util.Preconditions merged with a lock-closing helper (renamed o7.c_2):
// o = checkState(condition, message); q = release a FileLock, keeping a release failure as
// suppressed by the error already in flight.
package o7;

import java.io.IOException;
import java.nio.channels.FileLock;

public class c_2 {
    public static void o(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void q(FileLock lock, Throwable inFlight) throws IOException {
        if (lock == null) {
            return;
        }
        if (inFlight == null) {
            lock.release();
            return;
        }
        try {
            lock.release();
        } catch (Throwable releaseError) {
            inFlight.addSuppressed(releaseError);
        }
    }
}
