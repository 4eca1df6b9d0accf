/*
 * Span variant with one shared instance built as Span(4, 0). Every FirstHan equals every other and
 * all share hash -119385714, so any instance matches in CandidateActions.
 */
package app.ime.session;

public final class FirstHan extends Span {
    public static final FirstHan instance = new FirstHan(4, 0);

    public FirstHan(int type, int extra) {
        super(type, extra);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstHan)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -119385714;
    }

    @Override
    public final String toString() {
        return "FirstHan";
    }
}
