/* Stand-in for kotlin.jvm.functions.Function2 under its minified name: g(a, b) is invoke(a, b); it extends the real Function2. */
package jb;

public interface p_2 extends kotlin.jvm.functions.Function2 {
    /** invoke(first, second); implementers give either g or invoke, the other one hands on to it. */
    default Object g(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
