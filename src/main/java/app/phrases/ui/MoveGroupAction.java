/*
 * Moves one phrase a single step in the list through the activity's movePhrase, up for kind 0 and
 * down for any other kind.
 */
package app.phrases.ui;

import kb.Lambda;

import jb.Function0;

import wa.Unit;

public final class MoveGroupAction extends Lambda implements Function0 {
    public final int kind;
    public final PhraseManagerActivity this$0;
    public final UserPhrase $yourAction;

    public MoveGroupAction(PhraseManagerActivity yourController, UserPhrase yourCallback, int kind) {
        super(0);
        this.kind = kind;
        this.this$0 = yourController;
        this.$yourAction = yourCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes -1 and every other kind passes +1.
        switch (kind) {
            case 0:
                PhraseManagerActivity.movePhrase(this.this$0, this.$yourAction, -1);
                return Unit.INSTANCE;
            default:
                PhraseManagerActivity.movePhrase(this.this$0, this.$yourAction, 1);
                return Unit.INSTANCE;
        }
    }
}
