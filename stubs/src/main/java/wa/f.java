/* Stand-in for kotlin.Result (the boxed value class) under its minified name: a is the value, which is a
   wa.e_2 failure when the result failed. */
package wa;

import java.io.Serializable;

public final class f extends Result {
    public final Object a;

    public f(Object value) {
        super(value);
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f && kotlin.jvm.internal.Intrinsics.areEqual(a, ((f) other).a);
    }

    @Override
    public int hashCode() {
        return a == null ? 0 : a.hashCode();
    }

    @Override
    public String toString() {
        return a instanceof e_2 ? a.toString() : "Success(" + a + ')';
    }
}
