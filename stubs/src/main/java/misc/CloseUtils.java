/* Stand-in: kotlin.io.CloseableKt.closeFinally (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package misc;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeWithSuppressed(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }
}
