/*
 * An Action answering whether a LookupHandler may proceed. Kind 0 requires the handler to be open,
 * the current account status id to equal the handler's account primary string, and both the
 * primary backend check and the controller to answer true. Other kinds check only those last two.
 * The && chain stops at the first false, so the controller runs only when every earlier check
 * passes.
 */
package app.lookup;

import app.account.AccountClient;
import functions.Action;
import lang.Checks;
import lang.FunctionBase;
import app.task.ControllerTask;

public final class ReadyCheck extends FunctionBase implements Action {
    public final int kind;
    public final LookupHandler handler;
    public final ControllerTask controller;

    public ReadyCheck(LookupHandler handler, ControllerTask controller, int kind) {
        super(0);
        this.kind = kind;
        this.handler = handler;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return !this.handler.closed && Checks.areEqual(AccountClient.getCurrentStatus(handler.context).id(), (String) this.handler.account.primary) && ((Boolean) this.handler.primaryBackend.invoke()).booleanValue() && ((Boolean) controller.invoke()).booleanValue();
            }
            default:
                return ((Boolean) this.handler.primaryBackend.invoke()).booleanValue() && ((Boolean) controller.invoke()).booleanValue();
        }
    }
}
