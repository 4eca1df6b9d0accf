/* Stand-in for kotlin.jvm.functions.Function0 under its minified name: b() is invoke(). */
package jb;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
