/*
 * Sends operation 4 with the group's revision and the stored byte array, and passes on the journal
 * it is given. It returns the reply without checking its status, so decoding is left to the
 * caller.
 */
package dev.octopus.ime.resources;

public final class UcPhraseCommandFunction extends kb.j_2 implements jb.l_2 {
    public final UcPhraseClient store;
    public final PhraseGroup state;
    public final byte[] bytes;

    public UcPhraseCommandFunction(UcPhraseClient ucPhraseClient, PhraseGroup phraseGroup, byte[] bArr) {
        super(1);
        this.store = ucPhraseClient;
        this.state = phraseGroup;
        this.bytes = bArr;
    }

    @Override
    public final Object a(Object obj) {
        PendingPhraseJournal pendingPhraseJournal = (PendingPhraseJournal) obj;
        pendingPhraseJournal.getClass();
        SharedUcPhraseManager.Reply reply = this.store.manager.execute(4, this.state.revision, this.bytes, null, pendingPhraseJournal);
        reply.getClass();
        return reply;
    }
}
