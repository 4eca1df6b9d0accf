/*
 * Runs a wrapped journal function for a writable group and converts its reply into a new revision
 * number. It refuses to start while a journal file exists or when the group is not writable. It
 * clears the journal on success and on statuses 10 to 12.
 */
package dev.octopus.ime.resources;

import java.nio.ByteBuffer;

public final class RevisionReadFunction extends kb.j_2 implements jb.l_2 {
    public final PhraseGroup state;
    public final kb.j_2 inner;
    public final UcPhraseClient store;

    public RevisionReadFunction(PhraseGroup phraseGroup, jb.l_2 consumer, UcPhraseClient ucPhraseClient) {
        super(1);
        this.state = phraseGroup;
        this.inner = (kb.j_2) consumer;
        this.store = ucPhraseClient;
    }

    @Override
    public final Object a(Object obj) {
        PendingPhraseJournal pendingPhraseJournal = (PendingPhraseJournal) obj;
        pendingPhraseJournal.getClass();
        if (pendingPhraseJournal.journalFile.exists()) {
            kb.p_2 ref = UcPhraseClient.ID_PATTERN;
            throw new UcPhraseException("UC_PHRASE_UNCONFIRMED");
        } else if (!this.state.writable) {
            kb.p_2 ref2 = UcPhraseClient.ID_PATTERN;
            throw new UcPhraseException("UC_PHRASE_READ_ONLY");
        } else {
            SharedUcPhraseManager.Reply reply = (SharedUcPhraseManager.Reply) ((jb.l_2) this.inner).a(pendingPhraseJournal);
            UcPhraseClient ucPhraseClient = this.store;
            ucPhraseClient.requireCurrent();
            int i = reply.status;
            // For example, with status 11 the journal is cleared here and replyBytes then throws
            // UC_PHRASE_CONFLICT, so the journal ends up empty even though the call fails.
            if (10 <= i && i < 13) {
                pendingPhraseJournal.clear();
            }
            byte[] replyBytes = ucPhraseClient.replyBytes(reply);
            if (replyBytes.length == 8) {
                long revision = ByteBuffer.wrap(replyBytes).getLong();
                pendingPhraseJournal.clear();
                return Long.valueOf(revision);
            }
            throw new UcPhraseException("UC_PHRASE_UNAVAILABLE");
        }
    }
}
