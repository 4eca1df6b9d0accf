/* Stand-in for kotlin.SynchronizedLazyImpl (lazy { }) under its minified name; hands on to kotlin.LazyKt.lazy. */
package wa;

public class h_2 implements b_2 {
    private final kotlin.Lazy lazy;

    public h_2(kotlin.jvm.functions.Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    /** isInitialized() */
    public boolean a() {
        return lazy.isInitialized();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
