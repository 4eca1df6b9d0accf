package app.task;

import app.customer.FailedResult;
import app.customer.LookupManager;
import app.customer.LookupState;
import app.customer.Ready;

import kotlin.jvm.functions.Function1;

/**
 * The reply of one queued LookupManager request (kind 1): a FailedResult goes to the manager's
 * failure handling; a Ready value is mapped by the request's listener, handed to its value
 * callback and then, with the candidate, to its result callback, after which the manager sends
 * the next queued request. Replies for a request that is no longer the manager's current one, or
 * that belong to an earlier generation, are dropped.
 */
public final class CallbackContinuation implements jb.l_2 {
    public final int kind;
    public final LookupManager manager;
    public final LookupState state;
    public final long generation;
    /** Kind 0: the product panel's session whose text is inserted into the host field. */
    public final CustomerData session;
    public final LookupDispatcher dispatcher;
    /** Kind 3: the phrase screen whose background task this answers, and its failure handler. */
    public app.phrases.ui.PhraseManagerActivity activity;
    public jb.l_2 continuation;

    /** Kinds 5-7: the query input session (the panel's search field) whose task this is. */
    public app.keyboard.QueryInputSession query;
    public Object payload;

    /**
     * Kinds 5-7, queued tasks of the query input session (invoked with the queue's done action):
     * 5 puts recorded text into the query after the pending composition; 7 commits the composition
     * and 6 the input-mode prefix, answering the ActionCallback whether the commit reached the
     * query. A task of an earlier session only runs done (and answers false).
     */
    public CallbackContinuation(app.keyboard.QueryInputSession query, Object payload, long generation, int kind) {
        this.kind = kind;
        this.manager = null;
        this.state = null;
        this.generation = generation;
        this.session = null;
        this.dispatcher = null;
        this.query = query;
        this.payload = payload;
    }

    public CallbackContinuation(LookupManager manager, LookupState state, long generation, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.state = state;
        this.generation = generation;
        this.session = null;
        this.dispatcher = null;
    }

    /**
     * Kind 0 (the text handler of a bounded insert, CommonUtils.buildBoundedString): invoked with
     * the text, it commits it into the host field while the session's guard still stands at
     * version, and answers whether the editor took it.
     */
    public CallbackContinuation(CustomerData session, long version, LookupDispatcher dispatcher) {
        this.kind = 0;
        this.manager = null;
        this.state = null;
        this.generation = version;
        this.session = session;
        this.dispatcher = dispatcher;
    }

    /**
     * Kind 3 (the done callback of a phrase screen's SettingsActivity.runAsync): applies the
     * loaded phrases, or the failure's message, while the screen's request is still requestId;
     * a failure also goes to continuation when there is one.
     */
    public CallbackContinuation(int kind, long requestId, app.phrases.ui.PhraseManagerActivity activity, jb.l_2 continuation) {
        this.kind = kind;
        this.manager = null;
        this.state = null;
        this.generation = requestId;
        this.session = null;
        this.dispatcher = null;
        this.activity = activity;
        this.continuation = continuation;
    }

    /** Kind 8: the candidate panel's position actions (a Span from ConfigUpdater) for the keyboard's candidateControl. */
    public CallbackContinuation(app.keyboard.CandidateBar keyboard) {
        this.kind = 8;
        this.manager = null;
        this.state = null;
        this.generation = 0L;
        this.session = null;
        this.dispatcher = null;
        this.payload = keyboard;
    }

    @Override
    public final Object invoke(Object result) {
        if (this.kind == 8) {
            ((app.keyboard.CandidateBar) this.payload).applyCandidateAction((app.ime.session.Span) result);
            return wa.k_2.a;
        }
        if (this.kind >= 5) {
            jb.a_2 done = (jb.a_2) result;
            app.keyboard.QueryInputSession input = this.query;
            boolean current = input.sessionId == this.generation;
            if (this.kind == 5) {
                if (!current) {
                    done.b();
                } else if (input.englishLayout) {
                    input.appendComposition((String) this.payload);
                    done.b();
                } else {
                    input.commitPending(done, false, new app.keyboard.TextAction(input, (String) this.payload, 1));
                }
                return wa.k_2.a;
            }
            app.keyboard.ActionCallback callback = (app.keyboard.ActionCallback) this.payload;
            if (!current) {
                callback.a(Boolean.FALSE);
                done.b();
            } else if (this.kind == 7) {
                input.engine.commitComposition(this.generation, new BatchLambda(callback, input, done, 2));
            } else {
                input.engine.commitInputModePrefix(this.generation, new BatchLambda(callback, input, done, 3));
            }
            return wa.k_2.a;
        }
        if (this.kind == 3) {
            app.phrases.ui.PhraseManagerActivity screen = this.activity;
            if (screen.requestId != this.generation) {
                return wa.k_2.a;
            }
            screen.setBusy(false);
            Object value = ((wa.f) result).a;
            if (!(value instanceof wa.e_2)) {
                if (value != null) {
                    screen.state = (app.phrases.ui.UserPhrases) value;
                }
                screen.errorMessage = "";
                screen.refreshUi();
                return wa.k_2.a;
            }
            Throwable error = ((wa.e_2) value).a;
            String message = screen.describeError(error);
            screen.errorMessage = message != null ? message : "";
            if (this.continuation != null) {
                this.continuation.a(error);
            } else {
                screen.refreshUi();
            }
            return wa.k_2.a;
        }
        if (this.kind == 0) {
            SnapshotGuard guard = this.session.snapshotGuard;
            if (guard == null || !guard.isAlive() || guard.version != this.generation) {
                return Boolean.FALSE;
            }
            dev.octopus.ime.service.OctopusInputMethodService service = this.dispatcher.imeBinding.service;
            return Boolean.valueOf(dev.octopus.ime.service.OctopusInputMethodService.commitTextReplacingSelection(
                    service.sessionId2, service.getCurrentInputConnection(), service, null, (String) result));
        }
        LookupManager lookupManager = this.manager;
        if (lookupManager.generation != this.generation || lookupManager.current != this.state) {
            return null;
        }
        if (result instanceof FailedResult) {
            lookupManager.onRequestFailed(this.state, ((FailedResult) result).status, true);
            return null;
        }
        Ready ready = (Ready) result;
        Object mapped;
        try {
            mapped = ((Function1) (Object) this.state.listener).invoke(ready.value);
        } catch (RuntimeException e) {
            lookupManager.onRequestFailed(this.state, "LOOKUP_INVALID_RESPONSE", true);
            return null;
        }
        lookupManager.current = null;
        if (lookupManager.isStillValid(this.state)) {
            // Each answer carries the back end's latest result token: its candidate is the one the next lookup sends.
            lookupManager.onComplete.a(ready.result);
            if (this.state.analysis.delegate != null) {
                this.state.analysis.invoke(mapped);
            }
            this.state.paging.invoke(mapped, ready.result);
        }
        lookupManager.processNext();
        return null;
    }
}
