/* Stand-in for kotlin.jvm.functions.Function1 under its minified name: a(x) is invoke(x); it extends the real Function1. */
package jb;

public interface l_2 extends kotlin.jvm.functions.Function1 {
    /** invoke(value); implementers give either a(value) or invoke(value), the other one hands on to it. */
    default Object a(Object value) {
        return invoke(value);
    }

    @Override
    default Object invoke(Object value) {
        return a(value);
    }
}
