/* Stand-in for kotlin.Result.Failure under its minified name: a is the exception. */
package wa;

import java.io.Serializable;

public class e_2 implements Serializable {
    public final Throwable a;

    public e_2(Throwable exception) {
        this.a = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && kotlin.jvm.internal.Intrinsics.areEqual(a, ((e_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + a + ')';
    }
}
