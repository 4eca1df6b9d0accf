/* Stand-in for kotlin.Pair under its minified name: a is first, b is second (also kept as first/second,
   the names that the renamed Pair classes of the code read; they all extend this class). */
package wa;

import java.io.Serializable;

public class d_2 implements Serializable {
    public final Object a;
    public final Object b;
    /** a and b under the real Pair names */
    public final Object first;
    public final Object second;

    public d_2(Object first, Object second) {
        this.a = first;
        this.b = second;
        this.first = first;
        this.second = second;
    }

    /** The real kotlin.Pair with the same values. */
    public kotlin.Pair toPair() {
        return new kotlin.Pair(a, b);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 that = (d_2) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(a, that.a) && kotlin.jvm.internal.Intrinsics.areEqual(b, that.b);
    }

    @Override
    public int hashCode() {
        return (a == null ? 0 : a.hashCode()) * 31 + (b == null ? 0 : b.hashCode());
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ")";
    }
}
