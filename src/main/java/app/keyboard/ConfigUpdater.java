/*
 * Sends one fixed message to a CallbackContinuation when invoked, with kind choosing which one.
 * Kind 0 sends PromoteAction.PROMOTE, kind 1 sends a new FixRank(2, 1), and any other kind sends
 * ClearPosition.instance. Every call returns Unit, and a new FixRank object is made on each kind 1
 * call.
 */
package app.keyboard;

import app.ime.session.ClearPosition;
import app.ime.session.FixRank;
import app.ime.session.PromoteAction;
import app.task.CallbackContinuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfigUpdater extends kb.j_2 implements Function0, app.functions.Callback0 {

    public final int kind;
    public final CallbackContinuation consumer;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.consumer.invoke(PromoteAction.PROMOTE);
                return Unit.INSTANCE;
            case 1:
                this.consumer.invoke(new FixRank(2, 1));
                return Unit.INSTANCE;
            default:
                this.consumer.invoke(ClearPosition.instance);
                return Unit.INSTANCE;
        }
    }

    public ConfigUpdater(CallbackContinuation consumer, int kind) {
        super(0);
        this.kind = kind;
        this.consumer = consumer;
    }
}
