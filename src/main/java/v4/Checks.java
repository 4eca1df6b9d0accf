/* R8 outline helper under the name the code calls: R8 outlined throw helper. */
// generated-members
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Checks {
    private Checks() {
    }

    /** Kotlin's NoWhenBranchMatchedException */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** throws with Kotlin's message for error()/check()/require() */
    public static void error(Object message) {
        throw failure(message, 0);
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
