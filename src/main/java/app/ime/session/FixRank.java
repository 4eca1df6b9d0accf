/*
 * Span variant without a shared instance. All instances are equal and hash to Integer.hashCode(1),
 * which is 1, and toString prints "Fix(rank=1)" whatever type and extra were passed.
 */
package app.ime.session;

public final class FixRank extends Span {
    public FixRank(int type, int extra) {
        super(type, extra);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixRank)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public final String toString() {
        return "Fix(rank=1)";
    }
}
