/*
 * Queues customer lookup requests and sends them to the host one at a time, caching per-tab
 * history and discarding requests whose tab or session has moved on. Each request stores the tab's
 * version number when queued; invalidateTab raises that number, and isStillValid drops any request
 * whose stored number no longer matches. Errors go through onRequestFailed, which either clears
 * one tab or, for session-level codes, invalidates the whole manager until reset. Every public
 * fetch builds a JSON body and goes through submitDefaulted and enqueue, which ends with
 * processNext.
 */
package app.customer;

import app.task.CallbackContinuation;
import app.task.CallbackDispatch;
import app.task.CustomerData;
import app.task.DelayedAction;
import app.task.Candidate;
import app.task.ImportCallback;
import kb.Intrinsics;
import jb.Function0;
import jb.Function1;
import app.state.Logger2;
import wa.d_2;
import xa.ArrayDeque;
import xa.i_2;
import xa.r_2;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class LookupManager {

    public final CustomerData host;

    public final ScreenAction identitySource;

    public final ScreenAction scopeSource;

    public final StateEventHandler onComplete;

    public final Notifier errorNotifier;

    public final Notifier tabClearedNotifier;

    /**
     * Cached history per tab; detail and "More" requests rely on an entry being present.
     */
    public final LinkedHashMap tabStates;

    /**
     * Version counter per tab; a request is valid only while its requestId equals the tab's
     * current value.
     */
    public final LinkedHashMap tabVersions;

    /**
     * The request currently sent to the host, or null when none is in flight; processNext sends
     * nothing while it is set.
     */
    public LookupState current;

    public RootHistory selectionState;

    public d_2 reconciliationJob;

    public BusinessDocumentDetail tabFlow;

    /**
     * Set by session-level failures; while true, enqueue refuses new work and processNext sends
     * nothing. reset is the only method here that clears it.
     */
    public boolean invalidated;

    /**
     * Raised on reset and on session-level failures, and captured into each request's continuation
     * when it is sent.
     */
    public long generation;

    public final ArrayDeque queue;

    public LookupManager(CustomerData customerData, ScreenAction suspendBooleanLambda, ScreenAction suspendFunction0, StateEventHandler suspendFunction2, Notifier suspendFunction1, Notifier suspendFunction12) {
        this.host = customerData;
        this.identitySource = suspendBooleanLambda;
        this.scopeSource = suspendFunction0;
        this.onComplete = suspendFunction2;
        this.errorNotifier = suspendFunction1;
        this.tabClearedNotifier = suspendFunction12;
        this.tabStates = new LinkedHashMap();
        this.tabVersions = new LinkedHashMap();
        this.queue = new ArrayDeque();
    }

    // Bits of i select defaults for the omitted arguments.
    public static Function0 submitDefaulted(LookupManager lookupManager, OrderType orderType, String str, JSONObject jSONObject, Function1 consumer, Function1 consumer2, Function1 consumer3, String str2, int i) {
        String str3;
        boolean z;
        if ((i & 16) != 0) {
            consumer2 = ResponseParser.constantNull;
        }
        if ((i & 64) != 0) {
            str3 = (String) lookupManager.identitySource.invoke();
        } else {
            str3 = str2;
        }
        if ((i & 128) != 0) {
            z = true;
        } else {
            z = false;
        }
        return lookupManager.enqueue(orderType, str, jSONObject, consumer, consumer2, consumer3, str3, z, false);
    }

    public final Function0 loadDetail(OrderType orderType, String str, Function1 consumer) {
        try {
            String str2;
            orderType.getClass();
            str.getClass();
            // Details need the tab's history to be loaded and to contain the document; otherwise
            // an outcome is returned without queuing anything.
            History history = (History) this.tabStates.get(orderType);
            if (history == null) {
                return Outcome.TAB_NOT_LOADED;
            }
            if (!history.documents.containsKey(str)) {
                return Outcome.DOCUMENT_NOT_FOUND;
            }
            // Only ordinals 1, 3, 4 and 6 have a detail endpoint; every other tab returns
            // DETAIL_UNSUPPORTED.
            int ordinal = orderType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 6) {
                    switch (ordinal) {
                        case 3:
                            str2 = "saleOrderDetail";
                            break;
                        case 4:
                            str2 = "paymentSaleDetail";
                            break;
                        default:
                            return Outcome.DETAIL_UNSUPPORTED;
                    }
                } else {
                    str2 = "flowDetail";
                }
            } else {
                str2 = "insightOrderDetail";
            }
            // Any previously loaded flow detail is dropped before the new detail request is
            // queued.
            this.tabFlow = null;
            // The ordering tab sends the id as orderId and all other tabs send it as saleId.
            JSONObject put = new JSONObject().put(orderType == OrderType.ORDERING ? "orderId" : "saleId", str);
            put.getClass();
            return submitDefaulted(this, orderType, str2, put, new ImportCallback(orderType, str, this, history, 2), new ShopLookupMapper(this, 1), consumer, null, 448);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void processNext() {
        LookupState lookupState;
        // Stale queued requests are discarded until a valid one is found or the queue is empty.
        if (this.current == null && !this.invalidated) {
            do {
                ArrayDeque jobQueue = this.queue;
                if (jobQueue.isEmpty()) {
                    return;
                }
                lookupState = (LookupState) jobQueue.removeFirst();
            } while (!isStillValid(lookupState));
            Candidate candidate = null;
            // Requests that are not pre-selected need a scope candidate the host still accepts;
            // otherwise they fail with LOOKUP_SCOPE_CHANGED, which invalidates the manager.
            if (!lookupState.selected) {
                candidate = this.scopeSource.model.listener2;
                if (candidate == null || !this.host.isInScope(candidate)) {
                    onRequestFailed(lookupState, "LOOKUP_SCOPE_CHANGED", false);
                    return;
                }
            }
            // Marked current before the request goes out, so further processNext calls wait until
            // this one finishes or fails.
            this.current = lookupState;
            this.host.request(lookupState.customerId, lookupState.data, candidate, new CallbackContinuation(this, lookupState, this.generation, 1));
        }
    }

    public final void onRequestFailed(LookupState lookupState, String str, boolean z) {
        ActionAdapter actionAdapter = lookupState.retry;
        // Only clears current when the failing request is the one in flight; a request rejected
        // before dispatch leaves current untouched.
        if (this.current == lookupState) {
            this.current = null;
        }
        boolean a = Intrinsics.areEqual(str, "LOOKUP_ACCESS_DENIED");
        LinkedHashMap linkedHashMap = this.tabStates;
        ArrayDeque jobQueue = this.queue;
        if (a) {
            OrderType orderType = lookupState.scope;
            // Access denied on a tab-scoped request with hasMore clears only that tab, notifies
            // tabClearedNotifier and continues; other denied requests fall through to the
            // session-wide branch below.
            if (orderType != null && lookupState.hasMore) {
                linkedHashMap.remove(orderType);
                if (orderType == OrderType.RECONCILIATION) {
                    this.reconciliationJob = null;
                }
                BusinessDocumentDetail businessDocumentDetail = this.tabFlow;
                if ((businessDocumentDetail != null ? businessDocumentDetail.tab : null) == orderType) {
                    this.tabFlow = null;
                }
                r_2.b0(jobQueue, new CallbackDispatch(1, lookupState));
                this.tabClearedNotifier.accept(orderType);
                if (z && isStillValid(lookupState)) {
                    actionAdapter.accept(str);
                }
                processNext();
                return;
            }
        }
        // These codes mean the session or identity changed: all caches are dropped, every queued
        // request is marked loaded and removed, and invalidated stays set until reset.
        if (i_2.Y(new String[]{"LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED", "LOOKUP_ACCESS_DENIED", "LOGIN_REQUIRED", "LOOKUP_IDENTITY_UNAVAILABLE"}).contains(str)) {
            this.generation++;
            this.invalidated = true;
            linkedHashMap.clear();
            this.reconciliationJob = null;
            this.selectionState = null;
            this.tabFlow = null;
            for (Object queued : jobQueue) {
                ((LookupState) queued).loaded = true;
            }
            jobQueue.clear();
        }
        this.errorNotifier.accept(str);
        // The request's retry callback runs only when the caller asked for it and the request is
        // still valid; after invalidation it never runs.
        if (z && isStillValid(lookupState)) {
            actionAdapter.accept(str);
        }
        // Moves on to the next queued request; when the manager was just invalidated this returns
        // immediately.
        processNext();
    }

    public final boolean isStillValid(LookupState lookupState) {
        Long l;
        if (!this.invalidated && !lookupState.loaded && this.host.session.isActive()) {
            // Requests with hasMore also require the identity to be unchanged since they were
            // queued.
            if (lookupState.hasMore && !Intrinsics.areEqual(this.identitySource.invoke(), lookupState.query)) {
                return false;
            }
            // A version mismatch marks the request stale. For example a request queued at version
            // 2 becomes invalid once invalidateTab raises the tab to 3.
            l = (Long) this.tabVersions.get(lookupState.scope);
            long j = lookupState.requestId;
            if (l != null && l.longValue() == j) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final Function0 enqueue(OrderType orderType, String str, JSONObject jSONObject, Function1 consumer, Function1 consumer2, Function1 consumer3, String str2, boolean z, boolean z2) {
        try {
            long j;
            // A required customer id that is null gives CUSTOMER_REQUIRED before any state is
            // touched.
            if (z && str2 == null) {
                return Outcome.CUSTOMER_REQUIRED;
            }
            if (this.invalidated || !this.host.session.isActive()) {
                return Outcome.LOOKUP_UNAVAILABLE;
            }
            LinkedHashMap linkedHashMap = this.tabVersions;
            Long l = (Long) linkedHashMap.get(orderType);
            // A tab seen for the first time starts at version 0, and the request stores that
            // version.
            if (l != null) {
                j = l.longValue();
            } else {
                j = 0;
                linkedHashMap.put(orderType, Long.valueOf(j));
            }
            // The body is copied through its string form, so the caller's JSON object is not
            // changed when customerId is added.
            JSONObject jSONObject2 = new JSONObject(jSONObject.toString());
            if (str2 != null) {
                jSONObject2.put("customerId", str2);
            }
            ValueForwarder valueForwarder = new ValueForwarder(0, consumer2);
            LookupState lookupState = new LookupState(str2, orderType, j, str, jSONObject2, z, z2, consumer, valueForwarder, new SettingsActionHandler(consumer3), new ActionAdapter(consumer3));
            this.queue.addLast(lookupState);
            processNext();
            // The caller gets a DelayedAction bound to this request and manager; processNext has
            // already run, so the request may be in flight by now.
            return new DelayedAction(8, lookupState, this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Function0 fetchReconciliation(CustomerBusinessQuery customerBusinessQuery, BusinessStatementScope scopeWindow, Function1 consumer) {
        try {
            OrderType orderType = OrderType.RECONCILIATION;
            History history = (History) this.tabStates.get(orderType);
            // The tab version is always raised, but cached history is dropped only when the query
            // differs from the cached one or nothing is cached.
            invalidateTab(orderType, !Intrinsics.areEqual(history != null ? history.query : null, customerBusinessQuery));
            JSONObject json = customerBusinessQuery.toJson(orderType);
            if (scopeWindow != null) {
                BusinessDateWindow businessDateWindow = scopeWindow.window;
                json.put("from", businessDateWindow.from).put("to", businessDateWindow.to).put("shopId", scopeWindow.shopId);
            }
            return submitDefaulted(this, orderType, "reconciliationProducts", json, new SwitchingLambda(5, this, scopeWindow), new SwitchingLambda(6, this, customerBusinessQuery), consumer, null, 448);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Function0 fetchRecords(OrderType orderType, CustomerBusinessQuery customerBusinessQuery, boolean z, BusinessStatementScope scopeWindow, Function1 consumer) {
        try {
            History history;
            String str;
            orderType.getClass();
            if (orderType != OrderType.ANALYSIS) {
                // A scope window is accepted only on a fresh reconciliation load; any other
                // combination fails the requirement.
                if (scopeWindow != null && (orderType != OrderType.RECONCILIATION || z)) {
                    Logger2.failRequirement("Failed requirement.");
                    return null;
                }
                if (z) {
                    history = (History) this.tabStates.get(orderType);
                } else {
                    history = null;
                }
                // Loading more needs cached history with further pages and the same query;
                // otherwise RESULTS_CHANGED is returned, and it is reported only while the session
                // is active and the manager is valid.
                if (z && (history == null || !history.page.hasMore || !history.query.equals(customerBusinessQuery))) {
                    if (this.host.session.isActive() && !this.invalidated) {
                        this.errorNotifier.accept("LOOKUP_RESULTS_CHANGED");
                    }
                    return Outcome.RESULTS_CHANGED;
                }
                // A fresh load raises the tab version and drops cached history, which discards
                // queued or in-flight requests for this tab.
                if (!z) {
                    invalidateTab(orderType, true);
                }
                JSONObject json = customerBusinessQuery.toJson(orderType);
                // History is only set when loading more, so the date window of the previous page
                // is carried into the next request.
                if (history != null) {
                    CustomerBusinessPage customerBusinessPage = history.page;
                    if (customerBusinessPage != null) {
                        BusinessDateWindow businessDateWindow = customerBusinessPage.window;
                        if (businessDateWindow != null) {
                            json.put("from", businessDateWindow.from).put("to", businessDateWindow.to);
                        }
                    }
                }
                if (scopeWindow != null) {
                    BusinessDateWindow businessDateWindow2 = scopeWindow.window;
                    json.put("from", businessDateWindow2.from).put("to", businessDateWindow2.to).put("shopId", scopeWindow.shopId);
                }
                switch (orderType.ordinal()) {
                    case 1:
                        str = "orders";
                        break;
                    case 2:
                        str = "insightDebts";
                        break;
                    case 3:
                        str = "saleOrders";
                        break;
                    case 4:
                        str = "payments";
                        break;
                    case 5:
                        str = "reconciliation";
                        break;
                    case 6:
                        str = "saleFlow";
                        break;
                    default:
                        Logger2.fail("Not a records tab");
                        return null;
                }
                // Loading more appends "More" to the endpoint, for example "orders" becomes
                // "ordersMore".
                String concat = str.concat(z ? "More" : "");
                RecordsTask recordsCallback = new RecordsTask(orderType, history, scopeWindow, 3);
                ImportCallback importCallback = new ImportCallback(history, this, orderType, customerBusinessQuery, 3);
                return submitDefaulted(this, orderType, concat, json, recordsCallback, importCallback, consumer, null, 448);
            }
            Logger2.failRequirement("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void invalidateTab(OrderType orderType, boolean z) {
        long j;
        LinkedHashMap linkedHashMap = this.tabVersions;
        Long l = (Long) linkedHashMap.get(orderType);
        if (l != null) {
            j = l.longValue();
        } else {
            j = 0;
        }
        // A missing version counts as 0, so the first invalidation stores 1.
        linkedHashMap.put(orderType, Long.valueOf(j + 1));
        // History and flow detail are removed only when asked; the version bump alone already
        // makes pending requests stale.
        if (orderType != null && z) {
            this.tabStates.remove(orderType);
            BusinessDocumentDetail businessDocumentDetail = this.tabFlow;
            if ((businessDocumentDetail != null ? businessDocumentDetail.tab : null) == orderType) {
                this.tabFlow = null;
            }
        }
        if (orderType == OrderType.RECONCILIATION) {
            this.reconciliationJob = null;
        }
        CallbackDispatch callbackDispatch = new CallbackDispatch(3, orderType);
        ArrayDeque jobQueue = this.queue;
        r_2.b0(jobQueue, callbackDispatch);
        // Only an in-flight request for this same tab is cancelled; a request for another tab
        // keeps running.
        LookupState lookupState = this.current;
        if (lookupState != null) {
            if (lookupState.scope != orderType) {
                lookupState = null;
            }
            if (lookupState != null) {
                lookupState.loaded = true;
                this.current = null;
                if (this.host.session.isActive()) {
                    this.host.cancelRequest();
                }
            }
        }
    }

    public final void reset() {
        // Marks every pending and in-flight request loaded, so callbacks from them fail
        // isStillValid, then clears all tabs and versions.
        this.generation++;
        for (Object queued : this.queue) {
            ((LookupState) queued).loaded = true;
        }
        this.queue.clear();
        LookupState lookupState2 = this.current;
        this.current = null;
        if (lookupState2 != null) {
            lookupState2.loaded = true;
        }
        if (lookupState2 != null && this.host.session.isActive()) {
            this.host.cancelRequest();
        }
        this.tabStates.clear();
        this.tabVersions.clear();
        this.selectionState = null;
        this.reconciliationJob = null;
        this.tabFlow = null;
        this.invalidated = false;
    }

    public final Function0 selectCustomer(String str, ActionContinuation actionContinuation) {
        str.getClass();
        // Only ids listed in the current selection state can be chosen; reset clears that state,
        // so it is kept in a local and restored right after.
        RootHistory rootHistory = this.selectionState;
        if (rootHistory != null) {
            if (!rootHistory.ids.contains(str)) {
                rootHistory = null;
            }
            if (rootHistory != null) {
                reset();
                this.selectionState = rootHistory;
                // Mask 272 sends the given id without requiring one and uses the null-returning
                // parser, on no tab.
                return submitDefaulted(this, null, "select", new JSONObject(), new RequestValidator(str, 1), null, actionContinuation, str, 272);
            }
        }
        return Outcome.SELECTION_UNAVAILABLE;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
