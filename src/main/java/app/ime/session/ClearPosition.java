/*
 * Span variant with one shared instance built as Span(3, 0). Every ClearPosition equals every
 * other and all share hash 127616109, so CandidateActions matches any instance of it.
 */
package app.ime.session;

public final class ClearPosition extends Span {
    public static final ClearPosition instance = new ClearPosition(3, 0);

    public ClearPosition(int type, int extra) {
        super(type, extra);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearPosition)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 127616109;
    }

    @Override
    public final String toString() {
        return "ClearPosition";
    }
}
