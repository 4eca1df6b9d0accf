/* Stand-in for kotlin.Triple under its minified name: a, b, c are first, second, third. */
package wa;

import java.io.Serializable;

/**
 * Unlike kotlin.Triple, this has no componentN or copy methods, and it shows each value as two
 * public fields.
 */
public class i_2 implements Serializable {
    public final Object a;
    public final Object b;
    public final Object c;
    /** a, b, c under the real Triple names */
    public final Object first;
    public final Object second;
    public final Object third;

    public i_2(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof i_2)) {
            return false;
        }
        i_2 that = (i_2) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(a, that.a) && kotlin.jvm.internal.Intrinsics.areEqual(b, that.b)
                && kotlin.jvm.internal.Intrinsics.areEqual(c, that.c);
    }

    @Override
    public int hashCode() {
        return ((a == null ? 0 : a.hashCode()) * 31 + (b == null ? 0 : b.hashCode())) * 31 + (c == null ? 0 : c.hashCode());
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ", " + c + ")";
    }
}
