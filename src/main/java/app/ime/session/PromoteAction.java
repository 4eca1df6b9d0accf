/*
 * Span used as the promote candidate action, with start 1 and end 0 in its shared PROMOTE
 * instance. Every PromoteAction equals every other and all share one fixed hash, so comparisons
 * ignore start and end.
 */
package app.ime.session;

public final class PromoteAction extends Span {
    public static final PromoteAction PROMOTE = new PromoteAction(1, 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoteAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 120318679;
    }

    @Override
    public final String toString() {
        return "Promote";
    }

    public PromoteAction(int start, int end) {
        super(start, end);
    }
}
