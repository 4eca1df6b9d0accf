/*
 * Immutable result of one engine step. It carries composing text, a candidate page, commit text,
 * syllable choices, continuation suggestions and an optional delivery receipt, tagged with the
 * generation, revision and dispatch epoch it was made under; SessionController.isCurrent compares
 * these tags with its own counters. copy rebuilds a snapshot in which only the continuation list,
 * acknowledgement revision, dispatch epoch and receipt can change, under a bit mask. equals or
 * hashCode call methods directly on preedit, candidates, commit, syllableOptions, fixedSyllables
 * and continuations, so these must be non-null, while the other four reference fields may be null.
 */
package app.ime.session;

import java.util.List;

public final class EngineSnapshot {
    /**
     * Must equal the controller's generation for isCurrent to accept this snapshot.
     */
    public final long generation;
    public final long revision;
    public final boolean continuationEnabled;
    /**
     * Compared with the controller's dispatch epoch by isCurrent. Any later bump there makes this
     * snapshot stale.
     */
    public final long dispatchEpoch;
    /**
     * deliverSnapshot returns without doing anything when this is empty.
     */
    public final String commit;
    public final List continuations;
    public final boolean canInsertSeparator;
    public final boolean handled;
    public final String preedit;
    public final boolean glideAvailable;
    /**
     * When non-null, deliverSnapshot routes the snapshot through deliverWithReceipt instead of the
     * plain path; deliverWithReceipt itself does nothing when this is null.
     */
    public final SaleRecord deliveryReceipt;
    public final List fixedSyllables;
    /**
     * When non-null, its compositionText is shown in place of preedit by getDisplayPreedit.
     */
    public final MsimeSnapshot msime;
    public final boolean learningEnabled;
    public final String rawLiteral;
    public final List syllableOptions;
    public final long continuationAckRevision;
    public final List candidates;
    public final String syllableTargetDigits;
    public final int page;
    public final boolean lastPage;
    public final boolean continuationAvailable;

    public EngineSnapshot(
            long gen,
            long rev,
            String preedit,
            List candidates,
            String commit,
            boolean handled,
            int page,
            boolean lastPage,
            List syllableOptions,
            List fixedSyllables,
            boolean learningEnabled,
            List continuations,
            boolean continuationAvailable,
            boolean continuationEnabled,
            long continuationAckRevision,
            long dispatchEpoch,
            String rawLiteral,
            boolean canInsertSeparator,
            String syllableTargetDigits,
            boolean glideAvailable,
            MsimeSnapshot msime,
            SaleRecord deliveryReceipt) {
        this.generation = gen;
        this.revision = rev;
        this.preedit = preedit;
        this.candidates = candidates;
        this.commit = commit;
        this.handled = handled;
        this.page = page;
        this.lastPage = lastPage;
        this.syllableOptions = syllableOptions;
        this.fixedSyllables = fixedSyllables;
        this.learningEnabled = learningEnabled;
        this.continuations = continuations;
        this.continuationAvailable = continuationAvailable;
        this.continuationEnabled = continuationEnabled;
        this.continuationAckRevision = continuationAckRevision;
        this.dispatchEpoch = dispatchEpoch;
        this.rawLiteral = rawLiteral;
        this.canInsertSeparator = canInsertSeparator;
        this.syllableTargetDigits = syllableTargetDigits;
        this.glideAvailable = glideAvailable;
        this.msime = msime;
        this.deliveryReceipt = deliveryReceipt;
    }

    // Copies the snapshot; each set mask bit keeps the original value instead of the given or empty one.
    public static EngineSnapshot copy(EngineSnapshot snapshot, long dispatchEpoch, SaleRecord receipt, int mask) {
        // Example: with mask 0x800 | 0x8000, the copy keeps the old continuations and dispatch
        // epoch, its ack revision becomes 0, and its receipt becomes the passed one.
        List continuations = (mask & 0x800) != 0 ? snapshot.continuations : xa.t_2.a;
        long continuationAckRevision = (mask & 0x4000) != 0 ? snapshot.continuationAckRevision : 0L;
        if ((mask & 0x8000) != 0) {
            dispatchEpoch = snapshot.dispatchEpoch;
        }
        // A null receipt with bit 0x200000 clear removes the receipt. deliverSnapshot then uses
        // its plain path for the copy.
        SaleRecord deliveryReceipt = (mask & 0x200000) != 0 ? snapshot.deliveryReceipt : receipt;
        // Generation, revision and every other field are carried over unchanged, so the copy still
        // belongs to the same engine step.
        return new EngineSnapshot(snapshot.generation, snapshot.revision, snapshot.preedit, snapshot.candidates,
                snapshot.commit, snapshot.handled, snapshot.page, snapshot.lastPage, snapshot.syllableOptions,
                snapshot.fixedSyllables, snapshot.learningEnabled, continuations, snapshot.continuationAvailable,
                snapshot.continuationEnabled, continuationAckRevision, dispatchEpoch, snapshot.rawLiteral,
                snapshot.canInsertSeparator, snapshot.syllableTargetDigits, snapshot.glideAvailable, snapshot.msime,
                deliveryReceipt);
    }

    /**
     * Prefers the MSIME snapshot's composition text whenever one is attached, and falls back to
     * preedit only when msime is null.
     */
    public final String getDisplayPreedit() {
        MsimeSnapshot message = this.msime;
        if (message != null) {
            return message.compositionText;
        }
        return this.preedit;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EngineSnapshot)) {
            return false;
        }
        EngineSnapshot other = (EngineSnapshot) obj;
        return generation == other.generation && revision == other.revision && preedit.equals(other.preedit)
                && candidates.equals(other.candidates) && commit.equals(other.commit) && handled == other.handled
                && page == other.page && lastPage == other.lastPage && syllableOptions.equals(other.syllableOptions)
                && fixedSyllables.equals(other.fixedSyllables) && learningEnabled == other.learningEnabled
                && kb.i_2.a(continuations, other.continuations)
                && continuationAvailable == other.continuationAvailable
                && continuationEnabled == other.continuationEnabled
                && continuationAckRevision == other.continuationAckRevision && dispatchEpoch == other.dispatchEpoch
                && kb.i_2.a(rawLiteral, other.rawLiteral) && canInsertSeparator == other.canInsertSeparator
                && kb.i_2.a(syllableTargetDigits, other.syllableTargetDigits)
                && glideAvailable == other.glideAvailable && kb.i_2.a(msime, other.msime)
                && kb.i_2.a(deliveryReceipt, other.deliveryReceipt);
    }

    /**
     * Folds every field with multiplier 31, in constructor-parameter order. A null among the four
     * nullable references contributes 0, so equal snapshots hash equally.
     */
    public int hashCode() {
        int result = Long.hashCode(generation);
        result = result * 31 + Long.hashCode(revision);
        result = result * 31 + preedit.hashCode();
        result = result * 31 + candidates.hashCode();
        result = result * 31 + commit.hashCode();
        result = result * 31 + Boolean.hashCode(handled);
        result = result * 31 + Integer.hashCode(page);
        result = result * 31 + Boolean.hashCode(lastPage);
        result = result * 31 + syllableOptions.hashCode();
        result = result * 31 + fixedSyllables.hashCode();
        result = result * 31 + Boolean.hashCode(learningEnabled);
        result = result * 31 + continuations.hashCode();
        result = result * 31 + Boolean.hashCode(continuationAvailable);
        result = result * 31 + Boolean.hashCode(continuationEnabled);
        result = result * 31 + Long.hashCode(continuationAckRevision);
        result = result * 31 + Long.hashCode(dispatchEpoch);
        result = result * 31 + (rawLiteral == null ? 0 : rawLiteral.hashCode());
        result = result * 31 + Boolean.hashCode(canInsertSeparator);
        result = result * 31 + (syllableTargetDigits == null ? 0 : syllableTargetDigits.hashCode());
        result = result * 31 + Boolean.hashCode(glideAvailable);
        result = result * 31 + (msime == null ? 0 : msime.hashCode());
        return result * 31 + (deliveryReceipt == null ? 0 : deliveryReceipt.hashCode());
    }

    public String toString() {
        return "EngineSnapshot(generation=" + generation + ", revision=" + revision + ", preedit=" + preedit
                + ", candidates=" + candidates + ", commit=" + commit + ", handled=" + handled + ", page=" + page
                + ", lastPage=" + lastPage + ", syllableOptions=" + syllableOptions + ", fixedSyllables="
                + fixedSyllables + ", learningEnabled=" + learningEnabled + ", continuations=" + continuations
                + ", continuationAvailable=" + continuationAvailable + ", continuationEnabled=" + continuationEnabled
                + ", continuationAckRevision=" + continuationAckRevision + ", dispatchEpoch=" + dispatchEpoch
                + ", rawLiteral=" + rawLiteral + ", canInsertSeparator=" + canInsertSeparator
                + ", syllableTargetDigits=" + syllableTargetDigits + ", glideAvailable=" + glideAvailable
                + ", msime=" + msime + ", deliveryReceipt=" + deliveryReceipt + ")";
    }

}
