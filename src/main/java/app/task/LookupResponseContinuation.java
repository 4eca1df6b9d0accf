/*
 * Handles the JSON reply of one lookup attempt. A stale request dismisses the copy session. A
 * reply that processResponse accepts moves on to retryNext with the attempt count plus one. Any
 * other reply is turned into a LookupStatus and passed to handleFailure.
 */
package app.task;

import app.octopus.LookupStatus;
import comparison.CopySession;
import app.customer.CommerceHandler;
import jb.Function2;
import kb.Intrinsics;
import kb.Lambda;
import wa.Unit;

import java.util.ArrayList;

import org.json.JSONObject;

public final class LookupResponseContinuation extends Lambda implements Function2 {
    public final CopySession callback;
    public final CustomerData customer;
    public final ActionListener listener;
    public final AccountRecord record;
    public final int attempt;
    public final long startedAt;
    public final Candidate candidate;
    public final CommerceHandler handler;
    public final ArrayList list;
    public final LookupDispatcher dispatcher;
    public final ArrayList otherList;

    public LookupResponseContinuation(CopySession callback, CustomerData customer, ActionListener listener, AccountRecord record, int attempt, long startedAt, Candidate candidate, CommerceHandler handler, ArrayList list, LookupDispatcher dispatcher, ArrayList otherList) {
        super(2);
        this.callback = callback;
        this.customer = customer;
        this.listener = listener;
        this.record = record;
        this.attempt = attempt;
        this.startedAt = startedAt;
        this.candidate = candidate;
        this.handler = handler;
        this.list = list;
        this.dispatcher = dispatcher;
        this.otherList = otherList;
    }

    @Override
    public final Object invoke(Object argA, Object argB) {
        JSONObject response = (JSONObject) argA;

        // When the request is no longer current, the copy session is dismissed and the response is ignored.
        if (!CustomerData.isCurrent(customer, startedAt, candidate, listener)) {
            this.callback.dismiss();
            return Unit.INSTANCE;
        }

        // A true result from processResponse is the path that continues with the next attempt;
        // false leads to status mapping and handleFailure.
        if (!CustomerData.processResponse(this.customer, response, this.listener, this.record.id)) {
            // A null reply or a status that is not a string both leave statusString null, which
            // equals no code value and so ends as FAILED.
            Object statusRaw = response != null ? response.opt("status") : null;
            String statusString = statusRaw instanceof String ? (String) statusRaw : null;

            Object lookupStatus = null;
            kb.a_2 iterator = new kb.a_2(ResultCodes.CODES);
            while (iterator.hasNext()) {
                Object item = iterator.next();
                String value = ((LookupStatus) item).value;
                // The first code whose value equals the status wins; LOOKUP_SESSION_INVALID is
                // looked up as LOGIN_REQUIRED, so both map to the same code.
                if (value != null && value.equals(Intrinsics.areEqual(statusString, "LOOKUP_SESSION_INVALID") ? "LOGIN_REQUIRED" : statusString)) {
                    lookupStatus = item;
                    break;
                }
            }

            LookupStatus status = (LookupStatus) lookupStatus;
            // A status with no matching code becomes INVALID_RESPONSE when it is exactly OK and
            // FAILED otherwise; for example OK, with no code of that value, gives
            // INVALID_RESPONSE.
            if (status == null) {
                if (Intrinsics.areEqual(statusString, "OK")) {
                    status = LookupStatus.INVALID_RESPONSE;
                } else {
                    status = LookupStatus.FAILED;
                }
            }
            CustomerData.handleFailure(this.callback, this.customer, this.startedAt, this.candidate, this.listener, this.handler, status);
            return Unit.INSTANCE;
        }

        int nextAttempt = this.attempt + 1;
        CustomerData.retryNext(this.callback, this.list, this.customer, this.dispatcher, this.listener, this.startedAt, this.candidate, this.otherList, this.handler, nextAttempt);
        return Unit.INSTANCE;
    }
}
