/* Stand-in for kotlin.SynchronizedLazyImpl (lazy { }) under a renamed name: a wa.h_2. */
package app.lazy;

public class LazyValue extends wa.h_2 {
    public LazyValue(kotlin.jvm.functions.Function0 initializer) {
        super(initializer);
    }
}
