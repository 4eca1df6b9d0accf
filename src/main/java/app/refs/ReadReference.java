package app.refs;

import app.phrases.PersonalPhraseReader;

/** The bound reference personalReader::read, handed to the phrase panel session as its reader. */
public final class ReadReference extends kb.g_2 implements jb.l_2, app.functions.Callback1 {
    public final int kind;

    public ReadReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
                         int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object a(Object callback) {
        ((PersonalPhraseReader) this.receiver).read((jb.l_2) callback);
        return wa.k_2.a;
    }
}
