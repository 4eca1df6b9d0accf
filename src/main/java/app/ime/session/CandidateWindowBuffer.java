/*
 * Collects the candidates of one session by appending 16-candidate pages in order, then checks
 * later pages and candidate references against what was collected. The constructor captures
 * revision, session id and generation from the first page and appends that page. appendWindow
 * accepts only the page that comes next, referenceAt hands out a Reference for an index, and
 * checkReference maps that Reference back to a position inside a reloaded page. Failed checks log
 * INVALID_CANDIDATE_WINDOW, and a rejected append leaves the buffer unchanged.
 */
package app.ime.session;

import kb.i_2;
import app.state.Logger2;
import xa.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates the candidate pages of one native session.
 *
 * <p>Every page must bind to the same session and revision and continue where the previous
 * one ended; any mismatch is rejected.
 */
public final class CandidateWindowBuffer {
    public final long writeRevision;
    public final long sessionId;
    public final long generation;
    public final ArrayList<Candidate> candidates;
    /**
     * Starts true so the first page passes appendWindow's check. It is cleared once a page reports
     * no more candidates, and from then on every further append is rejected.
     */
    public boolean hasMore;

    public CandidateWindowBuffer(CandidateWindow table) {
        writeRevision = table.revision;
        sessionId = table.sessionId;
        this.generation = table.generation;
        this.candidates = new ArrayList<>();
        this.hasMore = true;
        if (writeRevision <= 0L || sessionId <= 0L || this.generation < 0L) {
            Logger2.logError("INVALID_CANDIDATE_WINDOW");
            throw null;
        }
        appendWindow(table);
    }

    public void appendWindow(CandidateWindow result) {
        List<Candidate> options = result.candidates;
        boolean more = result.hasMore;
        // A page is accepted only if it continues exactly at the current size, and only a final
        // page may be short. With 32 candidates held, the next page needs offset 32 and limit 16,
        // plus either exactly 16 entries with hasMore set or at most 16 entries with hasMore
        // clear.
        boolean valid = matchesSession(result) && hasMore
                && result.offset == candidates.size()
                && result.token > 0L
                && result.limit == 16
                && options.size() <= 16
                && (!more || options.size() == 16);

        if (valid) {
            candidates.addAll(options);
            hasMore = more;

            return;
        }

        Logger2.logError("INVALID_CANDIDATE_WINDOW");
    }

    public void verifyWindow(CandidateWindow result) {
        if (
                matchesSession(result) == false
                || result.token <= 0L
                || (16 != result.limit)
                || result.offset < 0
                || (result.offset % 16 != 0)
                || (result.offset + result.candidates.size()) > candidates.size()
                || result.candidates.size() != Math.min(16, candidates.size() - result.offset)
                || i_2.a(candidates.subList(result.offset, result.offset + result.candidates.size()), result.candidates) == false
        ) {

            Logger2.logError("INVALID_CANDIDATE_WINDOW");
        }
    }

    /**
     * referenceAt stores the buffer's writeRevision, sessionId and generation in the Reference's
     * sessionId, generation and revision fields, so they are compared slot by slot here. The
     * candidate must match both in the buffer and in the page. On any mismatch it logs and returns
     * 0.
     */
    public int checkReference(Reference ref, CandidateWindow result) {
        verifyWindow(result);
        int absoluteIndex = ref.absoluteIndex;
        // Example: absoluteIndex 37 lies in the page starting at 32, so windowIndex is 5.
        int windowIndex = absoluteIndex - ref.windowStartIndex();
        if (ref.sessionId != writeRevision
                || ref.generation != sessionId
                || ref.revision != this.generation
                || result.offset != ref.windowStartIndex()
                || i_2.a(k_2.l0(absoluteIndex, candidates), ref.candidate) == false
                || i_2.a(k_2.l0(windowIndex, result.candidates), ref.candidate) == false
        ) {

            Logger2.logError("INVALID_CANDIDATE_WINDOW");
            return 0;
        }

        return windowIndex;
    }

    public boolean matchesSession(CandidateWindow existing) {
        if (existing.revision != writeRevision
                || existing.sessionId != sessionId
                || existing.generation != this.generation
        ) {
            return false;
        }

        return true;
    }

    public Reference referenceAt(int index) {
        if (index < 0 || index >= candidates.size()) {
            Logger2.logError("INVALID_CANDIDATE");
            return null;
        }

        return new Reference(this.writeRevision, this.sessionId, this.generation, index, candidates.get(index));
    }
}
