package app.request;

import app.function.Action;
import app.norvorix.HandoffParser;
import app.norvorix.NorvoRixSession;
import app.norvorix.NorvoRixState;
import app.task.Cancellation;

/**
 * One user-centre request of a NorvoRixConnection: its environment (handoff, also read as env),
 * the session it acts for, the connection's token, the action that says whether it is still
 * wanted, its state and the cancellation of its posts. attempt keeps the tenant directory read
 * by the request.
 */
public final class RequestState {
    public final Object handoff;
    public final Object env;
    public final Object session;
    public final Object token;
    public final Action action;
    public final Cancellation cancellation = new Cancellation();
    public NorvoRixState state = NorvoRixState.NEW;
    public Object attempt;

    public RequestState(HandoffParser handoff, NorvoRixSession session, Object token, Action action) {
        this.handoff = handoff;
        this.env = handoff;
        this.session = session;
        this.token = token;
        this.action = action;
    }
}
