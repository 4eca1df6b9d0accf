/* R8 outline helper under the name the code calls: R8 outlined throw helpers (fail, reject, checkType). */
// generated-members
package app.util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Checks {
    private Checks() {
    }

    /** throws with Kotlin's message for error()/check()/require() */
    public static void fail(Object message) {
        throw failure(message, 0);
    }

    public static void checkType(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void reject(Object value, String prefix) {
        throw failure(new java.security.GeneralSecurityException(prefix + value));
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
