package app.phrases;

import java.util.List;

/**
 * What the keyboard's phrase panel shows: loading (no phrases and no error yet), the phrases with
 * the loader they came from, or an error code; plus the insertion in progress and the last phrase
 * inserted (insertedId, with insertedAt counting insertions so each one is noticed once). The
 * mask of the constructors and copy says which arguments are left at their defaults.
 */
public final class PanelState {
    public final List items;
    public final PhraseLoader holder;
    /** The loader under the name the insertion code reads. */
    public final PhraseLoader owner;
    public final String errorCode;
    public final boolean loading;
    public final boolean inserting;
    public final String insertedId;
    public final long insertedAt;
    /** insertedAt under the name the insertion code reads. */
    public final long version;
    public final Throwable failure;
    public final long failureCount;

    public PanelState(Object items, Object holder, String errorCode, int mask) {
        this((mask & 2) == 0 ? (List) items : null, (mask & 4) == 0 ? (PhraseLoader) holder : null,
                errorCode, false, null, 0L, null, 0L);
    }

    public PanelState(List items, PhraseLoader holder, String errorCode, boolean inserting, String insertedId,
                      long insertedAt, Throwable failure, long failureCount) {
        this.items = items;
        this.holder = holder;
        this.owner = holder;
        this.errorCode = errorCode;
        this.loading = holder == null && errorCode == null;
        this.inserting = inserting;
        this.insertedId = insertedId;
        this.insertedAt = insertedAt;
        this.version = insertedAt;
        this.failure = failure;
        this.failureCount = failureCount;
    }

    /** Bit 32 keeps inserting, bit 64 keeps insertedId, bit 128 keeps insertedAt. */
    public static PanelState copy(PanelState state, boolean inserting, String insertedId, long insertedAt, int mask) {
        return new PanelState(state.items, state.holder, state.errorCode,
                (mask & 32) == 0 ? inserting : state.inserting,
                (mask & 64) == 0 ? insertedId : state.insertedId,
                (mask & 128) == 0 ? insertedAt : state.insertedAt,
                state.failure, state.failureCount);
    }
}
