/*
 * One-argument callback whose variant, fixed by the constructor used, decides how a string from
 * the lookup flow is handled. Variant 0 takes an error code: if the dispatcher's current session
 * is still the captured one, it fails that session and may show a hint on the candidate bar.
 * Variant 1 takes a submitted query: while the session's guard is alive it cancels any queued
 * callback task, writes the query into the draft state, resets the query input session, notifies
 * listeners, and then hands the query to a submit or resize callback.
 */
package app.task;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.ime.input.EditorContext;
import app.ime.input.ImeScope;
import app.keyboard.CandidateBar;
import app.keyboard.QueryInputSession;
import app.keyboard.SyncState;
import app.octopus.ActionOutcome;
import app.octopus.DraftState;
import app.octopus.UiAction;
import jb.Function1;
import kb.Lambda;
import wa.Unit;

public final class RequestCallback extends Lambda implements Function1 {
    public final int variant;

    public final CustomerData session;

    public final LookupDispatcher dispatcher;

    /**
     * The argument order (session, dispatcher) selects variant 1, the query handler; the
     * constructor at the end, taking (dispatcher, session), selects variant 0.
     */
    public RequestCallback(CustomerData session, LookupDispatcher dispatcher) {
        super(1);
        this.variant = 1;
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String code = (String) obj;
                LookupDispatcher lookupDispatcher = this.dispatcher;
                CustomerData activeSession = lookupDispatcher.currentSession;
                CustomerData customerData = this.session;
                // A callback from a session that has since been replaced does nothing, so a late
                // error never fails or annotates the newer session.
                if (activeSession == customerData) {
                    lookupDispatcher.failSession(customerData);
                    String hint;
                    if (code != null) {
                        // UNSUPPORTED_ACTION, V1_MAPPING_UNAVAILABLE and NO_COMMON_PROTOCOL share
                        // one message. INVALID_RESPONSE and CAPABILITIES_UNKNOWN each have their
                        // own, and any other non-null code gets the default message. A null code
                        // still fails the session but shows no hint.
                        switch (code) {
                            case "UNSUPPORTED_ACTION":
                                hint = "\u5f53\u524d\u5e94\u7528\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd";
                                break;
                            case "V1_MAPPING_UNAVAILABLE":
                                hint = "\u5f53\u524d\u5e94\u7528\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd";
                                break;
                            case "INVALID_RESPONSE":
                                hint = "\u5f53\u524d\u5e94\u7528\u8fd4\u56de\u7684\u6570\u636e\u65e0\u6cd5\u786e\u8ba4\uff0c\u8bf7\u91cd\u8bd5";
                                break;
                            case "NO_COMMON_PROTOCOL":
                                hint = "\u5f53\u524d\u5e94\u7528\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd";
                                break;
                            case "CAPABILITIES_UNKNOWN":
                                hint = "\u5f53\u524d\u5e94\u7528\u80fd\u529b\u5c1a\u672a\u786e\u8ba4\uff0c\u8bf7\u66f4\u65b0\u5e94\u7528\u540e\u91cd\u8bd5";
                                break;
                            default:
                                hint = "\u5f53\u524d\u5e94\u7528\u7684\u529f\u80fd\u8fde\u63a5\u672a\u5c31\u7eea\uff0c\u8bf7\u91cd\u8bd5";
                                break;
                        }
                    } else {
                        hint = null;
                    }
                    if (hint != null) {
                        ImeScope imeScope = lookupDispatcher.imeBinding.session;
                        EditorContext target = imeScope.target;
                        OctopusInputMethodService service = imeScope.service;
                        EditorContext currentTarget = service.currentTarget;
                        // The hint is shown only when the service has no current target or is on
                        // this scope's target, and that target is still bound.
                        if ((currentTarget == null || currentTarget == target) && service.isTargetBound(target)) {
                            CandidateBar candidateBar = service.candidateView;
                            if (candidateBar != null) {
                                candidateBar.showHint(hint);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                String query = (String) obj;
                CustomerData customerData = this.session;
                SnapshotGuard lease = customerData.guard;
                // All work is skipped once the session's guard is no longer alive, so a query that
                // arrives after the session ended changes nothing.
                if (lease.isAlive()) {
                    CallbackTask pendingTask = customerData.callbackTask;
                    if (pendingTask != null) {
                        this.dispatcher.mainHandler.removeCallbacks(pendingTask);
                    }
                    customerData.callbackTask = null;
                    if (customerData.draft == null) {
                        customerData.clear();
                    }
                    // The new state is a copy of the old one carrying the query in two of its
                    // fields.
                    customerData.state = DraftState.copyWith(customerData.state, query, query, !pb.h_2.p0(query), false, 16);
                    QueryInputSession querySession = customerData.queryInput;
                    if (querySession != null && querySession.active) {
                        querySession.requestPending = false;
                    }
                    // The query session advances its epoch, marks any active token as loaded and
                    // drops it, clears its initialized flag, and empties its pending tasks.
                    if (querySession != null) {
                        querySession.epoch += 1L;
                        SyncState pending = querySession.activeToken;
                        if (pending != null) {
                            pending.loaded = true;
                        }
                        querySession.activeToken = null;
                        querySession.initialized = false;
                        querySession.pendingTasks.clear();
                    }
                    customerData.notifyListeners();
                    customerData.publishState();
                    // The guard is checked again because notifyListeners and publishState run
                    // other code in between, which may end the session.
                    if (lease.isAlive()) {
                        LookupDispatcher sessionDispatcher = customerData.dispatcher;
                        try {
                            customerData.notifyAction(UiAction.SEARCH, ActionOutcome.SUCCESS);
                            LocalDraft activeRequest = customerData.draft;
                            Object callback;
                            // The draft's submit callback takes precedence. The resize listener is
                            // used only when there is no draft or the draft has no submit
                            // callback; if neither exists, the query goes nowhere after the SEARCH
                            // notification.
                            if (activeRequest == null || (callback = activeRequest.submit) == null) {
                                callback = customerData.resizeListener;
                                if (callback != null) {
                                    ((Function1) callback).invoke(query);
                                }
                            } else {
                                ((Function1) callback).invoke(query);
                            }
                        } catch (Exception | LinkageError e) {
                            // Failures are routed to the dispatcher read from the session, not to
                            // the one this callback was built with.
                            sessionDispatcher.failSession(customerData);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public RequestCallback(LookupDispatcher dispatcher, CustomerData session) {
        super(1);
        this.variant = 0;
        this.dispatcher = dispatcher;
        this.session = session;
    }
}
