/* R8 outline throw helpers under the name the code calls: e is Kotlin's require (IllegalArgumentException), h and
   c are check/error (IllegalStateException), b is check(false). */
package o2;

public final class c_2 {
    private c_2() {
    }

    public static void b() {
        throw new IllegalStateException("Check failed.");
    }

    public static void c(String message) {
        throw new IllegalStateException(message);
    }

    public static void e(String message) {
        if ("Check failed.".equals(message)) {
            throw new IllegalStateException(message);
        }
        throw new IllegalArgumentException(message);
    }

    public static void h(String message) {
        throw new IllegalStateException(message);
    }
}
