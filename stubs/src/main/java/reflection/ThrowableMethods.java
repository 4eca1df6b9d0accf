/* Stand-in for the reflective Throwable.addSuppressed lookup of the Kotlin library under a renamed name. */
package reflection;

public final class ThrowableMethods {
    /** Throwable.addSuppressed, or null where the runtime lacks it */
    public static final java.lang.reflect.Method addSuppressed = find();

    private ThrowableMethods() {
    }

    private static java.lang.reflect.Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
