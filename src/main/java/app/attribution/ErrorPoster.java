/*
 * A two-argument completion callback that takes a result and a Throwable. It posts both, with the
 * session key, request bundle and MethodResult, to the main thread as DispatchTask mode 4.
 */
package app.attribution;

import app.channel.MethodResult;
import app.dalberel.DispatchTask;
import app.identity.SessionKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorPoster implements Function2 {
    public final SessionKey request;
    public final RequestBundle context;
    public final MethodResult callback;

    public ErrorPoster(SessionKey request, RequestBundle context, MethodResult callback) {
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    // Hands the failure over to the main thread.
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A null error stays null. A non-Throwable second argument throws ClassCastException here,
        // before anything is posted.
        Throwable err = (Throwable) arg2;
        ActiveSessions.mainHandler.post(new DispatchTask(request, context, callback, err, arg1, 4));
        // Returns at once, so the posted dispatch runs later on the main looper.
        return Unit.INSTANCE;
    }
}
