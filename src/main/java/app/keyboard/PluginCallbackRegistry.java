package app.keyboard;

/**
 * Pin state of the expanded candidate panel on the nine-key layout. The pin belongs to one
 * composition (anchor and compose cursor); setting it for another composition is ignored.
 */
public final class PluginCallbackRegistry {
    public final CandidateBar bar;
    public long pinnedAnchor;
    public long pinnedRevision;
    public boolean pinned;

    public PluginCallbackRegistry(CandidateBar bar) {
        this.bar = bar;
    }

    public final void setPinned(long anchor, long revision, boolean pinned) {
        if (anchor != bar.anchor || revision != bar.composeCursor) {
            return;
        }
        this.pinnedAnchor = anchor;
        this.pinnedRevision = revision;
        this.pinned = pinned;
        bar.isPinned = pinned;
        bar.rebuildCandidateStrip();
        bar.rebuildBoard();
    }

    public final boolean isPinned(long anchor, long revision) {
        return pinned && anchor == pinnedAnchor && revision == pinnedRevision;
    }
}
