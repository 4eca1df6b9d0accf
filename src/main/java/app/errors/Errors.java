/* R8 outline helper under the name the code calls: R8 outlined throw helper (CameraX messages). */
// generated-members
package app.errors;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Errors {
    private Errors() {
    }

    /** throws with Kotlin's message for error()/check()/require() */
    public static void fail(Object message) {
        throw failure(message, 0);
    }

    /** Kotlin check(false) */
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }

    public static void e() { fail(); }

    public static void error(Object message) { fail(message); }

    public static void warn(Object message) { fail(message); }

    /** throws IllegalArgumentException with message, as require() does */
    public static void illegalArgument(Object message) {
        throw failure(message, 1);
    }

    public static void requireFailed(Object message) { throw new IllegalArgumentException(String.valueOf(message)); }

    /** Kotlin's NoWhenBranchMatchedException */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void noWhenBranch() { unreachable(); }

    public static void noBranchMatched() { unreachable(); }

    public static void checkType(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    /** throws a GeneralSecurityException with prefix + value */
    public static void reject(Object value, String prefix) {
        throw failure(new java.security.GeneralSecurityException(prefix + value));
    }

    public static void unsupported(Object value, String prefix) { reject(value, prefix); }

    public static void failState(Object message) { throw failure(message, 2); }

    /** throws an IOException with message */
    public static void failIo(Object message) {
        throw failure(new java.io.IOException(String.valueOf(message)));
    }

    /** rethrows a checked failure unchanged */
    private static RuntimeException failure(Throwable checked) {
        return Sneaky.<RuntimeException>rethrow(checked);
    }

    private static final class Sneaky {
        @SuppressWarnings("unchecked")
        static <E extends Throwable> RuntimeException rethrow(Throwable failure) throws E {
            throw (E) failure;
        }
    }

    /** The exception that Kotlin's error(), check(), require() and their NotNull forms throw for message. */
    private static RuntimeException failure(Object message, int kind) {
        String text = String.valueOf(message);
        if ("Failed requirement.".equals(text)) {
            return new IllegalArgumentException(text);
        }
        if ("Check failed.".equals(text)) {
            return new IllegalStateException(text);
        }
        switch (kind) {
            case 1:
                return new IllegalArgumentException(text);
            case 3:
                return new IndexOutOfBoundsException(text);
            case 4:
                return new UnsupportedOperationException(text);
            case 2:
                return new IllegalStateException(text);
            default:
                return "Required value was null.".equals(text) ? new IllegalArgumentException(text) : new IllegalStateException(text);
        }
    }
}
