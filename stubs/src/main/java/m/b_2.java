/* Stand-in for helpers of two libraries that the minifier merged under one name: H is Kotlin's closeFinally
   (use { }), E/s/o/t are Guava's Preconditions.checkNotNull/checkState/checkArgument. */
package m;

import com.google.common.base.Preconditions;

public final class b_2 {
    private b_2() {
    }

    /** closeFinally(cause) */
    public static void H(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }

    /** Preconditions.checkNotNull(reference) */
    public static Object E(Object reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** Preconditions.checkState(expression) under the name the muxer calls it by */
    public static void E(boolean expression) {
        Preconditions.checkState(expression);
    }

    /** Preconditions.checkState(expression) */
    public static void s(boolean expression) {
        Preconditions.checkState(expression);
    }

    /** Preconditions.checkArgument(expression, template, first, second) */
    public static void o(int first, int second, String template, boolean expression) {
        Preconditions.checkArgument(expression, template, first, second);
    }

    /** Preconditions.checkArgument(expression, template, value) */
    public static void t(boolean expression, String template, long value) {
        Preconditions.checkArgument(expression, template, value);
    }
}
