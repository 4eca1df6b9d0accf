/* Stand-in: kotlin.io.CloseableKt.closeFinally (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package support;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }
}
