/*
 * Turns asynchronous results into state changes on one of four owners, chosen by the kind fixed at
 * construction: a product extension's detail page (0), a coupon extension's card fetch (1), a
 * customer extension's search, paging, selection or analysis (2), and a panel store's check-in
 * (3). Each handler first checks that the request number captured at send time is still the
 * owner's current one, and handlers 0 to 2 also check the captured session. When a check fails
 * they return Unit with no effect, so late replies to superseded requests are dropped. The
 * customer path writes parsed JSON into shared list and token fields, renders the view, and may
 * start a further selection or analysis.
 */
package app.customer;

import app.channel.ChannelDispatcher;
import app.keyboard.StockStatus;
import app.octopus.LookupOutcome;
import app.octopus.PanelController;
import app.octopus.ProductDetail;
import app.octopus.ResponseSource;
import app.phrases.PanelState;
import app.phrases.CacheEntry;
import app.task.Candidate;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jb.Function1;
import kb.Intrinsics;
import kb.Lambda;
import mb.IntProgressionIterator;
import mb.IntRange;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import wa.Failure;
import wa.Pair;
import wa.Unit;

// Callbacks for product detail (kind 0), coupon card (1), customer lookup (2) and panel check-in (3).
public final class CustomerLookupFunction extends Lambda implements Function1 {
    /**
     * Picks the handler in invoke. The first constructor always sets 3, which falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Each handler casts this to the owner type it works on.
     */
    public final Object owner;
    /**
     * Generation or sequence number captured when the request was sent. It is compared with the
     * owner's current value so that stale replies are ignored.
     */
    public final long requestId;
    /**
     * target is the session captured at request time, or the panel state for kind 3. query carries
     * the request type for 2, the coupon id for 1, the expected candidate for 0 and the new panel
     * text for 3.
     */
    public final Object target, query;

    public CustomerLookupFunction(
        CacheEntry panelStore,
        long requestId,
        PanelState target,
        String query
    ) {
        super(1);
        kind = 3;
        owner = panelStore;
        this.requestId = requestId;
        this.target = target;
        this.query = query;
    }

    public CustomerLookupFunction(
        PanelController owner,
        CustomerData target,
        long requestId,
        Object query,
        int kind
    ) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.requestId = requestId;
        this.query = query;
    }

    @Override
    public Object invoke(Object result) {
        try {
            switch (kind) {
                default:
                    return launchCheckIn((LookupOutcome) result);
                case 0:
                    return onDetail((ProductDetail) result);
                case 1:
                    return onCouponCard((ResponseSource) result);
                case 2:
                    return loadListItem((ResponseSource) result, (String) query);
            }
        } catch (JSONException exception) {
            // JSONException is checked, so it is caught here and rethrown through sneakyThrow to
            // fit invoke's signature.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Applies a customer-lookup reply of type requestType (search, more, select or analysis) to
     * the customer extension. Staleness is checked on entry and checked again before any parsed
     * data is stored.
     */
    private Object loadListItem(ResponseSource result, String requestType) throws JSONException {
        SspdCustomerExtension extension = (SspdCustomerExtension) owner;

        CustomerData currentSession = extension.hostView;
        ArrayList<JSONObject> userList = extension.items;
        CustomerData expectedSession = (CustomerData) target;
        // Drops the reply if the extension now hosts a different session or the session's
        // connection has closed.
        if (currentSession != expectedSession || !expectedSession.connection.isOpen())
            return Unit.INSTANCE;
        long sequence = extension.generation;
        long sequenceToCheck = requestId;
        // A newer request has moved generation on since this one was sent, so this reply is
        // ignored.
        if (sequenceToCheck != sequence)
            return Unit.INSTANCE;
        // Cleared only after both checks pass, so a stale reply leaves the newer request's pending
        // flag set.
        extension.requestPending = false;

        // Any name other than OK is an error code. The four listed codes reset the selection and
        // list. Other codes go into the slot for this request type: analysisToken for analysis,
        // moreToken for more, sourceId otherwise.
        if (!Intrinsics.areEqual(result.getName(), "OK")) {
            if (xa.i_2.Y(new String[]{"LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID", "LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED"}).contains(result.getName())) {
                expectedSession.clearSelection(false, false);
                extension.request = null;
                userList.clear();
                extension.customerData = null;
                extension.detailData = null;
                extension.customerId = null;
                extension.moreToken = null;
                extension.sourceId = result.getName();
            } else if (requestType.equals("analysis")) {
                extension.analysisToken = result.getName();
            } else if (requestType.equals("more")) {
                extension.moreToken = result.getName();
            } else {
                extension.sourceId = result.getName();
            }
            CustomerListView view = extension.resultView;
            if (view != null) {
                view.render();
            }
            return Unit.INSTANCE;
        }
        JSONObject data = result.getData();
        // An OK reply without data is reported as an invalid response and is not parsed.
        if (data == null) {
            extension.sourceId = "LOOKUP_INVALID_RESPONSE";
            CustomerListView view = extension.resultView;
            if (view != null)
                view.render();
            return Unit.INSTANCE;
        }
        Object parsed;
        try {
            // Parsing only checks the shape: required keys are read with get methods, so a missing
            // key throws, and any throw is captured as a Failure instead of escaping.
            switch (requestType) {
                case "search":
                case "more":
                {
                    JSONArray array = data.getJSONArray("items");
                    IntRange range = x.g_2.G(0, array.length());
                    ArrayList<JSONObject> items = new ArrayList<>(xa.m_2.X(range, 10));
                    Iterator iterator = range.iterator();

                    while (((IntProgressionIterator) iterator).hasNext)
                        items.add(array.getJSONObject(((IntProgressionIterator) iterator).nextInt()));

                    int size = items.size();
                    // Each item must carry a customerId string and a profile object. The values
                    // are discarded; only the throw on a missing key matters.
                    for (int i = 0; i < size; i++) {
                        JSONObject item = items.get(i);
                        item.getString("customerId");
                        item.getJSONObject("profile");
                    }

                    // For search and more, parsed becomes a pair of the item list and the hasMore
                    // flag.
                    Boolean hasMore = data.getBoolean("hasMore");
                    parsed = new Pair(items, hasMore);
                    break;
                }
                case "select":
                    JSONObject customer = data.getJSONObject("customer");
                    parsed = customer;
                    customer.getString("customerId");
                    customer.getJSONObject("profile");
                    break;
                case "analysis":
                    parsed = data.getJSONObject("item").getJSONObject("analysis");
                    break;
                default:
                    // Unknown request types throw here, and the catch below captures the throw.
                    throw new IllegalStateException("unsupported");
            }
        } catch (Throwable throwable) {
            parsed = new Failure(throwable);
        }

        if (parsed instanceof wa.e_2)
            parsed = null;

        // The candidate is null whenever parsed is null, and a null candidate is reported below as
        // changed results.
        Candidate expectedSessionCandidate = parsed != null ? result.getResult() : null;
        // Repeats the entry checks before any parsed data is written.
        if (extension.hostView == expectedSession && expectedSession.connection.isOpen()) {
            long currentSequence = extension.generation;
            long requestSequence = requestId;
            if (requestSequence == currentSequence) {
                if (expectedSessionCandidate == null) {
                    extension.sourceId = "LOOKUP_RESULTS_CHANGED";
                    CustomerListView view = extension.resultView;
                    if (view != null) {
                        view.render();
                    }
                    return Unit.INSTANCE;
                }
                extension.request = expectedSessionCandidate;
                switch (requestType) {
                    case "search":
                    case "more": {
                        wa.d_2 objectpair = (wa.d_2) parsed;
                        // search replaces the list and more appends the next page to it. hasMore
                        // comes from the same reply either way.
                        if (requestType.equals("search")) {
                            userList.clear();
                        }
                        userList.addAll((Collection) objectpair.first);
                        extension.hasMore = (Boolean) objectpair.second;
                        break;
                    }
                    case "select": {
                        JSONObject selected = (JSONObject) parsed;
                        String pendingCandidate = selected.getString("customerId");
                        // When bindCustomer returns false, the selection and list are reset and
                        // LOOKUP_SCOPE_CHANGED is shown instead of the customer.
                        if (!expectedSession.bindCustomer(expectedSessionCandidate, pendingCandidate)) {
                            expectedSession.clearSelection(false, false);
                            extension.request = null;
                            userList.clear();
                            extension.sourceId = "LOOKUP_SCOPE_CHANGED";
                            CustomerListView view = extension.resultView;
                            if (view != null)
                                view.render();
                            return Unit.INSTANCE;
                        }
                        // A new selection drops earlier detail and analysis state and resets the
                        // analysis attempt counter to zero.
                        extension.customerData = selected;
                        extension.customerId = null;
                        extension.detailData = null;
                        extension.analysisToken = null;
                        extension.analysisAttempts = 0;
                        ChannelDispatcher dispatcher = expectedSession.dispatcher();
                        if (dispatcher != null)
                            dispatcher.restoreSearch();
                        break;
                    }
                    case "analysis":
                        extension.detailData = (JSONObject) parsed;
                }
                // The view is rendered once the data is stored, before any follow-up request
                // below.
                CustomerListView view = extension.resultView;
                if (view != null) {
                    view.render();
                }

                switch (requestType) {
                    case "search": {
                        // customerId holds a customer to reselect after a fresh search. It is
                        // cleared, and it is selected again only if that id is in the new list;
                        // otherwise the results are marked changed. Example: pending c7 with list
                        // ids a and c7 calls selectCustomer with c7 and false.
                        String pendingId = extension.customerId;
                        if (pendingId != null) {
                            boolean goingup = true;
                            extension.customerId = null;
                            if (userList != null && !userList.isEmpty()) {
                                int size = userList.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject item = userList.get(i);
                                    if (Intrinsics.areEqual(item.optString("customerId"), pendingId)) {
                                        extension.selectCustomer(pendingId, false);
                                        goingup = false;
                                        break;
                                    }
                                }
                            }
                            if (goingup) {
                                extension.sourceId = "LOOKUP_RESULTS_CHANGED";
                                CustomerListView view2 = extension.resultView;
                                if (view2 != null) {
                                    view2.render();
                                }
                            }
                        }
                        break;
                    }
                    case "select":
                        JSONObject customer = extension.customerData;
                        boolean checkoutEnabled = false;
                        // Analysis is requested after a select only when the customer JSON has
                        // analysisAllowed set to true. A missing key counts as false.
                        if (customer != null && customer.optBoolean("analysisAllowed", checkoutEnabled)) {
                            SspdCustomerExtension.requestAnalysis(extension);
                        }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles the first reply of a coupon lookup. The reply must be OK and its coupon.id must
     * equal the queried couponId; only then is the card fetched, with a kind-1
     * CouponLookupCallback carrying the same sequence.
     */
    private Object onCouponCard(ResponseSource result) {
        SspdCouponExtension extension = (SspdCouponExtension) owner;
        CustomerData currentSession = extension.session;
        CustomerData expectedSession = (CustomerData) target;
        Unit unit = Unit.INSTANCE;
        if (currentSession != expectedSession || !extension.isSessionActive())
            return unit;
        long sequence = requestId;
        if (extension.requestSeq != sequence)
            return unit;
        String couponId = (String) query;
        Object check;
        try {
            boolean matches = false;
            if (Intrinsics.areEqual(result.getName(), "OK")) {
                JSONObject data = result.getData();
                JSONObject coupon;
                String id;
                // getJSONObject throws on a missing coupon key, which the catch turns into a
                // failed check, just like a mismatched id.
                if (data != null && (coupon = data.getJSONObject("coupon")) != null) {
                    id = coupon.getString("id");
                } else {
                    id = null;
                }
                matches = Intrinsics.areEqual(id, couponId);
            }
            if (!matches) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            check = unit;
        } catch (Throwable throwable) {
            check = new Failure(throwable);
        }
        // The candidate is read only when the check did not fail.
        Candidate candidate = !(check instanceof wa.e_2) ? result.getResult() : null;
        // Session, activity and sequence are checked again before acting on the result.
        if (extension.session == expectedSession && extension.isSessionActive() && extension.requestSeq == sequence) {
            if (candidate == null) {
                extension.loadingMore = false;
                // On failure the loading flag is cleared, and an error message derived from the
                // reply's name is stored in sessionKey before the panel is rebuilt.
                extension.sessionKey = SspdCouponExtension.couponErrorMessage(extension, result.getName());
                CouponPanel view = extension.listHolder;
                if (view != null) {
                    view.rebuild();
                }
            } else {
                expectedSession.fetchCard(candidate, "couponCard", new CouponLookupCallback(extension, expectedSession, sequence, 1));
            }
        }
        return unit;
    }

    /**
     * Stores a product detail page only if the session, request sequence and selected candidate
     * still match the captured ones. A null detail is recorded as FAILED and any other as READY,
     * then listeners are notified.
     */
    private Object onDetail(ProductDetail detail) {
        ProductExtension extension = (ProductExtension) owner;
        CustomerData currentSession = extension.currentSession();
        CustomerData expectedSession = (CustomerData) target;
        ProductDetail pageState = detail;

        if (currentSession != expectedSession || extension.requestSeq != requestId)
            return Unit.INSTANCE;
        Candidate expectedCandidate = (Candidate) query;
        // The candidate must be the current selection and must also be accepted by the session.
        if (extension.productSelection != expectedCandidate || !expectedSession.accepts(expectedCandidate))
            return Unit.INSTANCE;
        extension.pageState = pageState;
        extension.loadState = pageState == null ? StockStatus.FAILED : StockStatus.READY;
        ProductExtension.notifyChanged(extension);

        return Unit.INSTANCE;
    }

    /**
     * Applies a check-in outcome to the panel store only if requestId is still current there.
     */
    private Object launchCheckIn(LookupOutcome lookup) {
        CacheEntry store = (CacheEntry) owner;
        long check = requestId;
        if (store.isCurrent(check)) {
            boolean blockClick = false;
            store.pending = false;
            PanelState target;
            // Only ACCEPTED_UNCONFIRMED keeps the panel: it is copied with the query text and a
            // version one higher, so version 4 becomes 5. Any other outcome replaces it with a
            // panel carrying the outcome's code, or UNAVAILABLE when the code is null.
            if (lookup == LookupOutcome.ACCEPTED_UNCONFIRMED) {
                PanelState current = (PanelState) this.target;
                // Builds on the state captured when the request was made, not on the current
                // store.panel.
                target = PanelState.copy(current, blockClick, (String) query, current.version + 1L, 31);
            } else {
                String status = lookup.code;
                target = new PanelState(null, null, status == null ? "UNAVAILABLE" : status, 247);
            }
            store.panel = target;
            // The observer is notified only after the new panel is stored.
            store.observer.onChanged();
        }

        return Unit.INSTANCE;
    }

    // Rethrows checked JSON errors from the callback body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original exception propagates as is.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
