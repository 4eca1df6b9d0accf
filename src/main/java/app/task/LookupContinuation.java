/*
 * Continues the original download flow after a lookup reply. It first checks that the request is
 * still current, and cancels through the shared callbacks holder when it is not. A reply that
 * processResponse accepts starts another download round with the same collaborators. Otherwise the
 * reply's status is mapped to an ImageError and passed to ResultHandler. The completion flag is
 * cleared at the start of each reply.
 */
package app.task;

import java.util.ArrayList;

import org.json.JSONObject;

import app.octopus.ImageError;
import app.customer.SwitchingLambda;

public final class LookupContinuation extends kb.j_2 implements jb.p_2 {
    public final AccountRecord config;
    public final kb.l_2 completion;
    public final kb.p_2 callbacks;
    public final LookupDispatcher listener;
    public final Candidate session;
    public final ActionListener request;
    public final CustomerData repository;
    public final ArrayList pending;
    public final InsertTextMapping state;
    public final SwitchingLambda resultSink;
    public final int attempt;
    public final kb.j_2 cancelJob;

    public LookupContinuation(kb.l_2 boolHolder, kb.p_2 ref, CustomerData customerData, ActionListener lookupRequest, AccountRecord accountRecord, int attempt, jb.a_2 action, Candidate candidate, LookupDispatcher lookupDispatcher, ArrayList pending, InsertTextMapping insertTextMapping, SwitchingLambda switchingLambda) {
        super(2);
        this.completion = boolHolder;
        this.callbacks = ref;
        this.repository = customerData;
        this.request = lookupRequest;
        this.config = accountRecord;
        this.attempt = attempt;
        this.cancelJob = (kb.j_2) action;
        this.session = candidate;
        this.listener = lookupDispatcher;
        this.pending = pending;
        this.state = insertTextMapping;
        this.resultSink = switchingLambda;
    }

    @Override
    public final Object g(Object response, Object context) {
        JSONObject json = (JSONObject) response;
        ImageError error;
        ((CacheEntry) context).getClass();
        // Cleared before any branch, so every reply, a stale one included, leaves it false.
        this.completion.a = false;
        if (!CustomerData.isStillCurrent(this.repository, this.callbacks, this.session, this.request, this.listener)) {
            Object cancel = this.callbacks.b;
            // The cancel action must already be stored in the holder; when it is absent this path
            // throws instead of returning.
            if (cancel == null) {
                kb.i_2.f("cancel");
                throw null;
            }
            ((jb.a_2) cancel).b();
            return wa.k_2.a;
        }
        // A retry reuses every collaborator and passes attempt + 1, so each round raises the count
        // by one. The answer is judged for the record's id.
        if (CustomerData.processResponse(this.repository, json, this.request, this.config.id)) {
            CustomerData.startOriginalDownload(this.callbacks, this.pending, this.completion, this.repository, this.state, this.request, this.session, this.listener, this.resultSink, this.attempt + 1, (jb.a_2) this.cancelJob);
            return wa.k_2.a;
        }
        // Only a String value counts as a status; a missing field or a value of any other type
        // gives null.
        Object statusValue = json != null ? json.opt("status") : null;
        String status = statusValue instanceof String ? (String) statusValue : null;
        // LOOKUP_SESSION_INVALID is renamed before matching, so it maps to the same error as
        // LOGIN_REQUIRED.
        if (kb.i_2.a(status, "LOOKUP_SESSION_INVALID")) {
            status = "LOGIN_REQUIRED";
        }
        db.a_2 entries = StatusLookup.statusMap;
        entries.getClass();
        kb.a_2 iterator = new kb.a_2(entries);
        // Linear search over statusMap for the first error whose code equals the status; entries
        // with a null code never match. For example, status LOGIN_REQUIRED selects the entry with
        // that code if statusMap holds one.
        while (true) {
            if (!iterator.hasNext()) {
                error = null;
                break;
            }
            ImageError item = (ImageError) iterator.next();
            String code = item.code;
            if (code != null && code.equals(status)) {
                error = item;
                break;
            }
        }
        // A missing, non-string or unknown status falls back to UNAVAILABLE, so the failure step always
        // receives an error.
        if (error == null) {
            error = ImageError.UNAVAILABLE;
        }
        // The failure step gets the same session, request, dispatcher and sink that a retry would
        // have used.
        new ResultHandler(this.session, this.request, this.repository, this.listener, error, this.resultSink, this.callbacks).invoke();
        return wa.k_2.a;
    }
}
