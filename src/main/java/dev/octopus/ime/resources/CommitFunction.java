/*
 * Commits the pending entry held in a phrase journal. It reads that entry, sends its two byte
 * arrays to the shared manager as operation 3 when confirm is set and 2 otherwise, and turns the
 * reply into a result object. The journal and its state come from the caller.
 */
package dev.octopus.ime.resources;

import java.nio.ByteBuffer;

import app.channel.ChannelDispatcher;

public final class CommitFunction extends kb.j_2 implements jb.l_2 {
    public final UcPhraseClient store;
    public final boolean confirm;

    public CommitFunction(UcPhraseClient ucPhraseClient, boolean z) {
        super(1);
        this.store = ucPhraseClient;
        this.confirm = z;
    }

    @Override
    public final Object a(Object obj) {
        PendingPhraseJournal pendingPhraseJournal = (PendingPhraseJournal) obj;
        pendingPhraseJournal.getClass();
        ChannelDispatcher pendingEntry = pendingPhraseJournal.readPendingEntry();
        if (pendingEntry == null) {
            return MissingResult.INSTANCE;
        }
        UcPhraseClient ucPhraseClient = this.store;
        // Clearing the cached group before the call means the next commit needs a fresh refresh,
        // even if this call throws.
        ucPhraseClient.current = null;
        SharedUcPhraseManager ucPhraseManager = ucPhraseClient.manager;
        byte[] bArr = (byte[]) pendingEntry.target;
        byte[] bArr2 = (byte[]) pendingEntry.delegate;
        SharedUcPhraseManager.Reply reply = ucPhraseManager.execute(this.confirm ? 3 : 2, 0L, bArr, bArr2, pendingPhraseJournal);
        ucPhraseClient.requireCurrent();
        // Status 9 yields UnchangedResult and leaves the journal in place. Every other status goes
        // through replyBytes.
        if (reply.status == 9) {
            return UnchangedResult.INSTANCE;
        }
        byte[] replyBytes = ucPhraseClient.replyBytes(reply);
        if (replyBytes.length == 8) {
            long revision = ByteBuffer.wrap(replyBytes).getLong();
            pendingPhraseJournal.clear();
            return new CommittedRevision(revision);
        }
        throw new UcPhraseException("UC_PHRASE_UNAVAILABLE");
    }
}
