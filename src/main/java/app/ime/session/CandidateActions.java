/*
 * Immutable set of five switches recording which candidate actions are offered. isEnabled maps a
 * Span to one switch, and equals, hashCode and toString cover all five flags in declaration order.
 */
package app.ime.session;

public final class CandidateActions {
    public final boolean promote;
    public final boolean fixPosition;
    public final boolean clearPosition;
    public final boolean edgeFirst;
    public final boolean edgeLast;

    public CandidateActions(boolean promote, boolean fixPosition, boolean clearPosition, boolean edgeFirst, boolean edgeLast) {
        this.promote = promote;
        this.fixPosition = fixPosition;
        this.clearPosition = clearPosition;
        this.edgeFirst = edgeFirst;
        this.edgeLast = edgeLast;
    }

    /**
     * Maps a span to its switch. Any FixRank matches by type, since all FixRank instances are
     * equal. The others match their shared instance. Any other span reaches
     * app.errors.Errors.unreachable(), and false is returned only if that call returns.
     */
    public final boolean isEnabled(Span span) {
        // getClass() rejects a null span with NullPointerException before any comparison runs.
        span.getClass();
        // Each test calls the span's own equals, so the result depends on its subclass.
        // ClearPosition, FirstHan and LastHan treat every instance of their class as equal, so a
        // freshly built one also matches the shared instance.
        if (span.equals(PromoteAction.PROMOTE)) {
            return this.promote;
        }
        if (span instanceof FixRank) {
            return this.fixPosition;
        }
        if (span.equals(ClearPosition.instance)) {
            return this.clearPosition;
        }
        if (span.equals(FirstHan.instance)) {
            return this.edgeFirst;
        }
        if (span.equals(LastHan.instance)) {
            return this.edgeLast;
        }
        app.errors.Errors.unreachable();
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateActions)) {
            return false;
        }
        CandidateActions candidateActions = (CandidateActions) obj;
        // All five flags must match; a difference in any one returns false.
        if (this.promote != candidateActions.promote || this.fixPosition != candidateActions.fixPosition || this.clearPosition != candidateActions.clearPosition || this.edgeFirst != candidateActions.edgeFirst || this.edgeLast != candidateActions.edgeLast) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(promote)*31 seeds the fold, and fixPosition, clearPosition and
        // edgeFirst are mixed in with factor 31. edgeLast's hash is then added without a multiply.
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.edgeLast) + app.text.StringFormat.hashCombineWithBoolean(app.text.StringFormat.hashCombineWithBoolean(app.text.StringFormat.hashCombineWithBoolean(Boolean.hashCode(this.promote) * 31, 31, this.fixPosition), 31, this.clearPosition), 31, this.edgeFirst);
    }

    @Override
    public final String toString() {
        return "CandidateActions(promote=" + this.promote + ", fixPosition=" + this.fixPosition + ", clearPosition=" + this.clearPosition + ", edgeFirst=" + this.edgeFirst + ", edgeLast=" + this.edgeLast + ")";
    }
}
