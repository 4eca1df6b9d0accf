/* Stand-in for kotlin.jvm.functions.Function4 under its minified name: f(a, b, c, d) is invoke(a, b, c, d). */
package jb;

public interface r_2 extends kotlin.jvm.functions.Function4 {
    /** invoke(first, second, third, fourth) */
    default Object f(Object first, Object second, Object third, Object fourth) {
        return invoke(first, second, third, fourth);
    }

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return f(first, second, third, fourth);
    }
}
