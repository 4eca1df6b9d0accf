/*
 * Span variant with one shared instance built as Span(5, 0). Every LastHan equals every other and
 * all share hash 382440246, so any instance matches in CandidateActions.
 */
package app.ime.session;

public final class LastHan extends Span {
    public static final LastHan instance = new LastHan(5, 0);

    public LastHan(int type, int extra) {
        super(type, extra);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastHan)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 382440246;
    }

    @Override
    public final String toString() {
        return "LastHan";
    }
}
