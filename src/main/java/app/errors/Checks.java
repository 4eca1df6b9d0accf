/* R8 outline helper under the name the code calls: Kotlin's failed require(). */
package app.errors;

public final class Checks {
    private Checks() {
    }

    /** throws IllegalArgumentException with message, as require() does */
    public static void requireFailed(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }
}
