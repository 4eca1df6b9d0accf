/*
 * Value object for one page of candidates, identified by generation, revision and token, with
 * paging bounds, a hasMore flag, a query end limit and the request epoch and session it belongs
 * to. CandidateSelectionTask sends the generation, revision and token with an index back to
 * NativeBridge, and checks a captured window against the controller's activeCandidate.
 * withRequestEpoch produces a re-stamped copy that differs from its source only in requestEpoch.
 */
package app.ime.session;

import java.util.List;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class CandidateWindow {
    public final long generation;
    public final long revision;
    public final long token;
    public final int offset;
    public final int limit;
    public final List candidates;
    public final boolean hasMore;
    public final int queryEndLimit;
    public final long requestEpoch;
    public final long sessionId;

    public CandidateWindow(long generation, long revision, long token, int offset, int limit, List candidates, boolean hasMore, int queryEndLimit, long requestEpoch, long sessionId) {
        this.generation = generation;
        this.revision = revision;
        this.token = token;
        this.offset = offset;
        this.limit = limit;
        this.candidates = candidates;
        this.hasMore = hasMore;
        this.queryEndLimit = queryEndLimit;
        this.requestEpoch = requestEpoch;
        this.sessionId = sessionId;
    }

    /**
     * Only requestEpoch changes; the candidates list is passed by reference, so both windows share
     * one list object.
     */
    public static CandidateWindow withRequestEpoch(CandidateWindow window, long requestEpoch) {
        return new CandidateWindow(window.generation, window.revision, window.token, window.offset, window.limit, window.candidates, window.hasMore, window.queryEndLimit, requestEpoch, window.sessionId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateWindow)) {
            return false;
        }
        CandidateWindow candidateWindow = (CandidateWindow) obj;
        // All ten fields take part, and candidate lists compare by content, so two windows with
        // equal lists in separate objects are equal. A copy from withRequestEpoch with a new epoch
        // is not equal to its source.
        return this.generation == candidateWindow.generation && this.revision == candidateWindow.revision && this.token == candidateWindow.token && this.offset == candidateWindow.offset && this.limit == candidateWindow.limit && this.candidates.equals(candidateWindow.candidates) && this.hasMore == candidateWindow.hasMore && this.queryEndLimit == candidateWindow.queryEndLimit && this.requestEpoch == candidateWindow.requestEpoch && this.sessionId == candidateWindow.sessionId;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields equals uses, in declaration order with factor 31, and adds
        // sessionId last instead of multiplying it in.
        int hash = Utils.hashWithLong(Utils.hashWithLong(Long.hashCode(this.generation) * 31, 31, this.revision), 31, this.token);
        return Long.hashCode(this.sessionId) + Utils.hashWithLong(StringFormat.mixInt(this.queryEndLimit, StringFormat.hashCombineWithBoolean(Utils.hashWithList(StringFormat.mixInt(this.limit, StringFormat.mixInt(this.offset, hash, 31), 31), this.candidates, 31), 31, this.hasMore), 31), 31, this.requestEpoch);
    }

    @Override
    public final String toString() {
        // Produces text of the form CandidateWindow(generation=1, revision=2, token=3, ...), with
        // the candidates printed through the list's own toString.
        StringBuilder builder = StringFormat.newBuilder(this.generation, "CandidateWindow(generation=", ", revision=");
        builder.append(this.revision);
        StringFormat.appendLong(builder, ", token=", this.token, ", offset=");
        PluginUtils.appendAll(builder, this.offset, ", limit=", this.limit, ", candidates=");
        builder.append(this.candidates);
        builder.append(", hasMore=");
        builder.append(this.hasMore);
        builder.append(", queryEndLimit=");
        builder.append(this.queryEndLimit);
        builder.append(", requestEpoch=");
        builder.append(this.requestEpoch);
        builder.append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(")");
        return builder.toString();
    }
}
