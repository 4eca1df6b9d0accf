/* R8 outline throw helpers under the name the code calls: i throws NullPointerException, f IllegalArgumentException,
   t IllegalStateException, r rethrows a caught failure, e builds an IllegalArgumentException message that ends in
   the given quote character, b is check(false). */
package androidx.lifecycle;

public final class s_2 {
    private s_2() {
    }

    public static void b() {
        throw new IllegalStateException("Check failed.");
    }

    public static void e(int quote, String prefix, String value) {
        throw new IllegalArgumentException(prefix + value + (char) quote);
    }

    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void i(String message) {
        throw new NullPointerException(message);
    }

    /** rethrows failure unchanged */
    public static void r(Throwable failure) {
        s_2.<RuntimeException>sneakyThrow(failure);
    }

    public static void t(String message) {
        throw new IllegalStateException(message);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable failure) throws E {
        throw (E) failure;
    }
}
