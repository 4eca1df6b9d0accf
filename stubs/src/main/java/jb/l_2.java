/* Stand-in for kotlin.jvm.functions.Function1 under its minified name: a(x) is invoke(x). */
package jb;

public interface l_2 extends kotlin.jvm.functions.Function1 {
    Object a(Object value);

    @Override
    default Object invoke(Object value) {
        return a(value);
    }
}
