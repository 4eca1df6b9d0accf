/* Stand-in for kotlin.jvm.functions.Function2 under its minified name: g(a, b) is invoke(a, b). */
package jb;

public interface p_2 extends kotlin.jvm.functions.Function2 {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
