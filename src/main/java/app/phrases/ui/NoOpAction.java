/*
 * An action that does nothing. Its two shared instances differ only in kind, and invoke returns
 * Unit in every case.
 */
package app.phrases.ui;

import kb.Lambda;

import jb.Function0;

import wa.Unit;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction EMPTY = new NoOpAction(0, 0);
    public static final NoOpAction EMPTY_SECOND = new NoOpAction(0, 1);
    public final int kind;

    /**
     * The arity goes to Lambda, and the two shared instances both use 0.
     */
    public NoOpAction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
