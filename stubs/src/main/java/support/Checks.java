// Stand-in for androidx.media3.common.util.Assertions.checkState: a false expression throws
// IllegalStateException.
package support;

public class Checks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
