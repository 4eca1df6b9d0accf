/*
 * Points at one candidate by its absolute index in a CandidateWindowBuffer, together with three
 * ids that bind it to that buffer. CandidateWindowBuffer.referenceAt fills sessionId, generation
 * and revision with the buffer's writeRevision, sessionId and generation. checkReference compares
 * them in that same order.
 */
package app.ime.session;

import app.camera2.Utils;
import app.text.StringFormat;

public final class Reference {
    public final long sessionId;
    public final long generation;
    public final long revision;
    public final int absoluteIndex;
    public final Candidate candidate;

    public Reference(long sessionId, long generation, long revision, int absoluteIndex, Candidate candidate) {
        this.sessionId = sessionId;
        this.generation = generation;
        this.revision = revision;
        this.absoluteIndex = absoluteIndex;
        this.candidate = candidate;
    }

    /** Absolute index of the first candidate in the 16-candidate page holding this one. */
    public int windowStartIndex() {
        // Integer division drops the remainder, so index 37 gives 37 / 16 * 16 = 32, and index 15
        // gives 0.
        return absoluteIndex / 16 * 16;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Reference) {
                Reference other = (Reference) o;
                // Two references are equal only when all five fields match. candidate must not be
                // null, since its equals and hashCode are called directly.
                if (sessionId == other.sessionId && generation == other.generation && revision == other.revision
                        && absoluteIndex == other.absoluteIndex && candidate.equals(other.candidate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int a1 = Utils.hashWithLong(Utils.hashWithLong(Long.hashCode(sessionId) * 31, 31, generation), 31, revision);
        int d = StringFormat.mixInt(absoluteIndex, a1, 31);
        return candidate.hashCode() + d;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringFormat.builderOf(sessionId, "Reference(sessionId=", ", generation=");
        builder.append(generation);
        StringFormat.appendLong(builder, ", revision=", revision, ", absoluteIndex=");
        return builder.append(absoluteIndex).append(", candidate=").append(candidate).append(")").toString();
    }
}
