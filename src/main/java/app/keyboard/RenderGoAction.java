/*
 * Adapts OrderDetailView.cancelIfActive into a one-argument function. The constructor fixes the
 * callback and view, and invoke supplies only the action, so one instance can be handed to code
 * that later passes different actions.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards the Function0 argument to OrderDetailView.cancelIfActive (render$go) with
 * the stored callback and view. Every id stores the same fields and takes the same path. An argument that is
 * not a Function0 throws ClassCastException.
 */
public final class RenderGoAction extends kb.g_2 implements Function1 {
    /**
     * Only picks a switch branch in the constructor and in invoke. No value is rejected, including
     * negative ones.
     */
    public final int id;
    public final RenderAllowedTask callback;
    public final OrderDetailView view;

    public RenderGoAction(RenderAllowedTask callback, OrderDetailView view, int i) {
        super(1, kb.h_2.class, "go", "render$go(Lkotlin/jvm/functions/Function0;Ldev/octopus/ime/ui/CustomerInsightView;Lkotlin/jvm/functions/Function0;)V", 0);
        this.id = i;
        // Each branch must assign both final fields because of Java's definite-assignment rule.
        // They all assign them the same way, so the id never changes what is stored.
        switch (i) {
            case 1:
                this.callback = callback;
                this.view = view;
                break;
            case 2:
                this.callback = callback;
                this.view = view;
                break;
            case 3:
                this.callback = callback;
                this.view = view;
                break;
            default:
                this.callback = callback;
                this.view = view;
                break;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        // These labels (0 to 2) differ from the constructor's (1 to 3). For example, id 3 falls to
        // default here and still casts and forwards exactly as case 0 does.
        switch (this.id) {
            case 0:
                // The cast runs before the call, so an argument of the wrong type fails before
                // cancelIfActive is reached.
                Function0 action = (Function0) arg;
                OrderDetailView.cancelIfActive(this.callback, this.view, action);
                return Unit.INSTANCE;
            case 1:
                Function0 action2 = (Function0) arg;
                OrderDetailView.cancelIfActive(this.callback, this.view, action2);
                return Unit.INSTANCE;
            case 2:
                Function0 action3 = (Function0) arg;
                OrderDetailView.cancelIfActive(this.callback, this.view, action3);
                return Unit.INSTANCE;
            default:
                Function0 action4 = (Function0) arg;
                OrderDetailView.cancelIfActive(this.callback, this.view, action4);
                return Unit.INSTANCE;
        }
    }
}
