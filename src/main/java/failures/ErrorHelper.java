/* R8 outline helper under the name the code calls: Kotlin's requireNotNull/check failures. */
package failures;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    /** throws IllegalArgumentException, as requireNotNull does ("Required value was null.") */
    public static void throwMissingValue(String message) {
        throw new IllegalArgumentException(message);
    }

    /** throws IllegalStateException with message, as error() does */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
