/* Stand-in for kotlin.jvm.functions.Function0 under its minified name: b() is invoke(). It extends the real Function0 so that it can be handed to code that takes the real type. */
package jb;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    /** invoke(); implementers give either b() or invoke(), the other one hands on to it. */
    default Object b() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return b();
    }
}
