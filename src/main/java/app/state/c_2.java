/* R8 outline helper under the name the code calls: Kotlin's require()/requireNotNull() failure. */
package app.state;

public final class c_2 {
    private c_2() {
    }

    /** throws as Kotlin's require(false) / requireNotNull(null) */
    public static void e(String message) {
        if ("Check failed.".equals(message)) {
            throw new IllegalStateException(message);
        }
        throw new IllegalArgumentException(message);
    }
}
