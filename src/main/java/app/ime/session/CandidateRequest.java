package app.ime.session;

/**
 * A literal-candidate request as the keyboard sent it: the controller generation it belongs to, the
 * commit count it expects and its sequence number within that count.
 */
public final class CandidateRequest {
    public final long generation;
    public final long expected;
    public final long sequence;

    public CandidateRequest(long generation, long expected, long sequence) {
        this.generation = generation;
        this.expected = expected;
        this.sequence = sequence;
    }
}
