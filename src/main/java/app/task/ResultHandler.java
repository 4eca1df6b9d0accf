package app.task;

import app.customer.SwitchingLambda;
import app.octopus.ImageError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The step that reports an original-image failure: the error goes to the panel's error callback
 * only while the lookup it belongs to is still current. A throwing callback fails the session.
 */
public final class ResultHandler extends kb.j_2 implements Function0 {
    public final Candidate candidate;
    public final ActionListener stamp;
    public final CustomerData session;
    public final LookupDispatcher dispatcher;
    public final ImageError error;
    public final SwitchingLambda onError;
    public final kb.p_2 cancelRef;

    public ResultHandler(Candidate candidate, ActionListener stamp, CustomerData session, LookupDispatcher dispatcher,
            ImageError error, SwitchingLambda onError, kb.p_2 cancelRef) {
        super(0);
        this.candidate = candidate;
        this.stamp = stamp;
        this.session = session;
        this.dispatcher = dispatcher;
        this.error = error;
        this.onError = onError;
        this.cancelRef = cancelRef;
    }

    @Override
    public final Object invoke() {
        if (CustomerData.isStillCurrent(session, cancelRef, candidate, stamp, dispatcher)) {
            try {
                onError.invoke(error);
            } catch (Exception | LinkageError e) {
                session.dispatcher.failSession(session);
            }
        }
        return Unit.INSTANCE;
    }
}
