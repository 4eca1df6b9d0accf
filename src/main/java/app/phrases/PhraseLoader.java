package app.phrases;

import app.galdezo.PhraseSnapshot;

/** The phrases one read produced, with the reader (source) that produced them. */
public final class PhraseLoader {
    public final PhraseSnapshot snapshot;
    public final Object source;

    public PhraseLoader(PhraseSnapshot snapshot, Object source) {
        this.snapshot = snapshot;
        this.source = source;
    }
}
