/*
 * Base for candidate actions; start and end are the two values CandidateSelectionTask passes to
 * candidateAction.
 */
package app.ime.session;

public abstract class Span {
    public final int end;
    public final int start;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
