/*
 * Forwards progress reports to an OriginalImageProgressUpdater while the lookup is still current,
 * and turns any failure in that updater into a failed session.
 */
package app.task;

import jb.Function3;
import kb.Lambda;
import app.keyboard.OriginalImageProgressUpdater;
import wa.Unit;

public final class RetryContinuation extends Lambda implements Function3 {
    public final CustomerData customer;
    public final kb.p_2 ref;
    public final Candidate candidate;
    public final ActionListener listener;
    public final LookupDispatcher dispatcher;
    public final OriginalImageProgressUpdater updater;

    public RetryContinuation(CustomerData customer, kb.p_2 ref, Candidate candidate, ActionListener lookupScope, LookupDispatcher lookupDispatcher, OriginalImageProgressUpdater progressUpdater) {
        super(3);
        this.customer = customer;
        this.ref = ref;
        this.candidate = candidate;
        this.listener = lookupScope;
        this.dispatcher = lookupDispatcher;
        this.updater = progressUpdater;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        // Arguments arrive as progress, total and elapsed time; elapsedMs is a boxed Long and is
        // passed on as it is, null included.
        int progress = ((Number) param1).intValue();
        long total = ((Number) param2).longValue();
        Long elapsedMs = (Long) param3;

        CustomerData customer = this.customer;
        kb.p_2 ref = this.ref;
        Candidate candidate = this.candidate;
        ActionListener listener = this.listener;
        LookupDispatcher dispatcher = this.dispatcher;

        // Reports that arrive after the request stopped being current are dropped without calling
        // the updater.
        if (CustomerData.isCurrent(customer, ref, candidate, listener, dispatcher)) {
            jb.q_2 updater = this.updater;
            LookupDispatcher guardDispatcher = customer.dispatcher;
            try {
                boolean stillCurrent = CustomerData.isCurrent(customer, ref, candidate, listener, dispatcher);
                if (stillCurrent) {
                    updater.invoke(progress, total, elapsedMs);
                }
            } catch (Exception | LinkageError e) {
                guardDispatcher.failSession(customer);
            }
        }
        return Unit.INSTANCE;
    }
}
