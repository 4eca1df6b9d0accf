/*
 * Wraps a one-argument callback that holds a controller, session, delay, candidate, listener, two
 * lists, a dispatcher and a handler. When it is invoked with a Boolean, it builds a LookupFinisher
 * from all of them plus that flag and posts it through the controller. The lookup work therefore
 * runs later, in the posted task, not inside invoke.
 */
package app.task;

import app.customer.CommerceHandler;
import comparison.ComparisonSession;
import functions.Consumer;
import lang.Unit;
import runtime.Lambda;

import java.util.ArrayList;

public final class ControllerCallback extends Lambda implements Consumer {
    public final CustomerData controller;
    public final ComparisonSession session;
    public final long delay;
    public final Candidate state;
    public final ActionListener listener;
    public final ArrayList items;
    public final LookupDispatcher errorHandler;
    public final ArrayList entries;
    public final CommerceHandler source;

    public ControllerCallback(CustomerData controller, ComparisonSession session, long delay,
                       Candidate state, ActionListener listener, ArrayList items,
                       LookupDispatcher errorHandler, ArrayList entries, CommerceHandler source) {
        // Arity one matches invoke taking a single Boolean argument.
        super(1);
        this.controller = controller;
        this.session = session;
        this.delay = delay;
        this.state = state;
        this.listener = listener;
        this.items = items;
        this.errorHandler = errorHandler;
        this.entries = entries;
        this.source = source;
    }

    @Override
    public final Object invoke(Object boolValue) {
        // The argument must be a Boolean; null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException.
        boolean it = ((Boolean) boolValue).booleanValue();
        CustomerData controller = this.controller;
        ComparisonSession session = this.session;
        long j = this.delay;
        Candidate state = this.state;
        ActionListener actionListener = this.listener;
        ArrayList items = this.items;
        LookupDispatcher errorHandler = this.errorHandler;
        ArrayList entries = this.entries;
        CommerceHandler source = this.source;
        // Every captured value is passed unchanged, with the flag placed second, so the finisher
        // sees the same state this callback was created with.
        controller.post(new LookupFinisher(session, it, controller, j, state, actionListener, items, errorHandler, entries, source));
        return Unit.INSTANCE;
    }
}
