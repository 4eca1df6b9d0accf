package app.ime.input;

import app.customer.SessionRefresher;
import app.ime.session.SessionController;

/**
 * Two-argument method reference; kind picks the bound method: 9 SessionRefresher.onBeginTagInput
 * (the tag picker of the order view), 10 SessionController.commitInputModePrefix and 11
 * SessionController.commitComposition (the pending commit of the lookup input).
 */
public final class EngineMethodRef extends kb.g_2 implements jb.p_2 {
    public final int kind;

    public EngineMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int kind) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 9:
                return Boolean.valueOf(((SessionRefresher) this.receiver).onBeginTagInput((kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second));
            case 10:
                ((SessionController) this.receiver).commitInputModePrefix(((Number) first).longValue(), (jb.p_2) second);
                return kotlin.Unit.INSTANCE;
            default:
                ((SessionController) this.receiver).commitComposition(((Number) first).longValue(), (jb.p_2) second);
                return kotlin.Unit.INSTANCE;
        }
    }

    /** The tag picker's call: opens it and reports whether it opened. */
    public final Object open(Object onPicked, Object onClosed) {
        return invoke(onPicked, onClosed);
    }
}
