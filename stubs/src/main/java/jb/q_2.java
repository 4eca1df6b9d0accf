/* Stand-in for kotlin.jvm.functions.Function3 under its minified name: d(a, b, c) is invoke(a, b, c). */
package jb;

public interface q_2 extends kotlin.jvm.functions.Function3 {
    /** invoke(first, second, third) */
    default Object d(Object first, Object second, Object third) {
        return invoke(first, second, third);
    }

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }
}
