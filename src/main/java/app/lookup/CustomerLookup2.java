/*
 * Serves customer lookups for one account set by turning each page action into one or more guarded
 * client calls and keeping a shared LookupState that later actions must build on. openSession
 * validates the request, claims the counter and bumps scopeVersion under the lock, picks the
 * session handle, then runs the flow for the action, checking every response against cached ids,
 * bill numbers, totals and paging before it derives the next state. sendRequest wraps each client
 * call so that replies to cancelled, closed or overtaken calls fail with LOOKUP_SCOPE_CHANGED, and
 * it shrinks or clears the shared scope when the client reports denied access or changed results.
 * lookupOffline and lookupRemote build share cards from the cached scope, while cancel and close
 * raise the staleness bar and release the session.
 */
package app.lookup;

import app.customer.DocumentDetailMapper;
import app.customer.RequestValidator;
import app.customer.RecordsTask;
import app.customer.SwitchingLambda;
import app.keyboard.ReportRequestTask;
import app.camera2.Utils;
import app.media.MediaHub;
import app.octopus.AccountException;
import app.pairs.PairFactory;
import app.profile.LookupRequestParser;
import app.sets.SetFactory;
import app.state.Logger2;
import app.task.ImportCallback;
import app.util3.AppUtils;

import java.math.BigDecimal;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Failures in the lookup methods surface as AccountException, thrown unchecked through fail and
 * sneakyThrow, so callers see reason codes such as LOOKUP_REQUEST_INVALID, LOOKUP_SCOPE_CHANGED,
 * LOOKUP_RESULTS_CHANGED or a client reason passed through. A few paths in openSession instead log
 * an error and return null.
 */
public final class CustomerLookup2 implements LookupService {

    // Guards the mutable state below.
    public final Object lock = new Object();
    /**
     * Set only by close and never cleared, so after close every checkNotStale call fails and no
     * new session can be created.
     */
    public boolean closed;
    /**
     * Highest counter passed to cancel; checkNotStale rejects any counter at or below it. It
     * starts at 0, so a counter must be positive to pass even before any cancel.
     */
    public long maxScope;
    /**
     * Highest counter accepted by openSession or lookupOffline.
     */
    public long lastCounter;
    /**
     * Bumped once for each accepted openSession or lookupOffline. sendRequest compares the value
     * captured at the start of a call with the live one, which tells it that a newer call has
     * started meanwhile.
     */
    public long scopeVersion;
    /**
     * The live LookupState with tokens, selected customer, cursors and cached pages. Close, a new
     * customerSearch and a LOOKUP_SCOPE_CHANGED reply clear it. openSession and sendRequest
     * replace it with derived copies, and the identity comparisons against a snapshot (scope ==
     * snapshot) depend on that replacement.
     */
    public LookupState scope;
    /**
     * Created from sessionFactory on the first call that gets past the counter checks, then shared
     * by later calls until close closes and clears it.
     */
    public ResourceHandle session;

    /**
     * Added to the data object of every successful openSession result.
     */
    public final String accountSetId;
    /**
     * Gates the sale-order actions, which fail with LOOKUP_REQUEST_INVALID while it is false. It
     * is also written into the profile returned by customerSelect.
     */
    public final boolean saleOrdersAvailable;
    // Whether sale and order details offer a ticket preview.
    public final boolean ticketPreviewAvailable;
    /**
     * Stored under the kb.j_2 type and cast back to jb.a_2 each time a session has to be created.
     */
    public final kb.j_2 sessionFactory;

    // Actions that reload a page list and drop its cached results.
    public final Set customerScopes = xa.i_2.Y(new String[]{"customerPayments", "customerInsightDebts",
            "customerReconciliation", "customerReconciliationProducts", "customerSaleFlow"});

    /**
     * Keeps the factory without calling it. No session exists until the first openSession or
     * lookupOffline gets past the counter checks.
     */
    public CustomerLookup2(String accountSetId, boolean saleOrdersAvailable, boolean ticketPreviewAvailable, jb.a_2 sessionFactory) {
        this.accountSetId = accountSetId;
        this.saleOrdersAvailable = saleOrdersAvailable;
        this.ticketPreviewAvailable = ticketPreviewAvailable;
        this.sessionFactory = (kb.j_2) sessionFactory;
    }

    /**
     * Maps an action to the key under which its data is cached and restricted. The list, paging
     * and detail actions of one area share a key: customerPaymentsMore and
     * customerPaymentSaleDetail both give payments. Any action not listed falls to insights,
     * including customerInsights, customerInsightAnalysis, customerSearch and unknown names.
     * restrictScope treats insights as the one category that also drops the cached shop list.
     */
    public static String categoryFor(String action) {
        switch (action) {
            case "customerSaleFlow":
            case "customerSaleFlowMore":
            case "customerFlowDetail":
                return "sale_flow";
            case "customerPayments":
            case "customerPaymentsMore":
            case "customerPaymentSaleDetail":
                return "payments";
            case "customerInsightDebts":
            case "customerInsightDebtsMore":
            case "customerInsightDebtDetail":
                return "backorder_styles";
            case "customerReconciliation":
            case "customerReconciliationMore":
            case "customerReconciliationShare":
                return "reconciliation";
            case "customerReconciliationProducts":
            case "customerReconciliationProductDetail":
            case "customerReconciliationProductsShare":
                return "reconciliation_products";
            case "customerSaleOrders":
            case "customerSaleOrdersMore":
            case "customerSaleOrderDetail":
            case "customerSaleOrderTicketPreview":
                return "sale_orders";
            case "customerOrders":
            case "customerOrdersMore":
            case "customerSaleLogistics":
            case "customerSaleTicketPreview":
            case "customerInsightOrderDetail":
                return "sales";
            default:
                return "insights";
        }
    }

    /**
     * Builds the window from the query's from and to. If either is null it fails with
     * LOOKUP_REQUEST_INVALID instead of using a default, so every caller that needs a range gets
     * one with both ends set.
     */
    public static ScopeWindow toDateRange(SlhBusinessQuery query) {
        String from = query.from;
        if (from == null) {
            fail("LOOKUP_REQUEST_INVALID");
            throw null;
        }
        String to = query.to;
        if (to != null) {
            return new ScopeWindow(from, to);
        }
        fail("LOOKUP_REQUEST_INVALID");
        throw null;
    }

    // Drops everything cached for the given category from the state.
    public static LookupState restrictScope(LookupState state, String category) {
        // Only the sales category drops the orders cursor, its window and its query. Every other
        // category keeps them as they are.
        PageCursor pageCursor = category.equals("sales") ? null : state.orders;
        ScopeWindow scopeWindow = category.equals("sales") ? null : state.window;
        SlhBusinessQuery slhBusinessQuery = category.equals("sales") ? null : state.ordersQuery;
        // Only sale_orders drops the sale-order cursor and the selected order id.
        SaleOrdersQuery saleOrdersQuery = category.equals("sale_orders") ? null : state.saleOrders;
        String selectedOrderId = category.equals("sale_orders") ? null : state.saleOrderDetail;

        // The selected sale is stored together with the category it was opened from. Its id, bill
        // number and family are dropped together only when that family tests as the restricted
        // category. A sale opened from payments therefore survives a restriction of sales.
        String selectedCategory = state.saleDetailFamily;
        String saleId = kb.i_2.a(selectedCategory, category) ? null : state.saleDetail;
        String saleBillNo = kb.i_2.a(selectedCategory, category) ? null : state.saleNumber;
        String saleCategory = kb.i_2.a(selectedCategory, category) ? null : selectedCategory;

        // The two reconciliation categories are restricted as a pair, so restricting either one
        // removes both cached pages. Any other category removes only its own page.
        Set keys = xa.i_2.Y(new String[]{"reconciliation", "reconciliation_products"}).contains(category)
                ? xa.i_2.Y(new String[]{"reconciliation", "reconciliation_products"}) : SetFactory.of(category);

        Map pages = state.rich;
        // The removal works on a copy of the cached page map, so the map of the incoming state is
        // not changed.
        LinkedHashMap rows = new LinkedHashMap(pages);
        rows.keySet().removeAll(xa.r_2.a0(keys));
        // Builds the restricted copy of the state. The cached shop list is kept for every category
        // except insights.
        return LookupState.copy(state, null, null, pageCursor, scopeWindow, saleOrdersQuery, saleId, selectedOrderId,
                slhBusinessQuery, xa.x_2.O(rows), saleBillNo, saleCategory,
                !category.equals("insights") ? state.shops : null, null, null, 98335);
    }

    /**
     * Writes the customer and the window into a request object. The shop is written only when
     * given, so a null shopId leaves any shop key already in target untouched.
     */
    public static final void putRangeParams(JSONObject target, String customerId, ScopeWindow dateRange, String shopId) throws JSONException {
        target.put("customer", (Object) customerId);
        target.put("from", (Object) dateRange.from);
        target.put("to", (Object) dateRange.to);
        if (shopId != null) {
            target.put("shop", (Object) shopId);
        }
    }

    /**
     * Checks one page of a paged response against the cursor built from earlier pages and returns
     * the extended cursor. before is null for the first page, so page 1 is expected and there is
     * nothing to compare. With a cursor at page 1 holding 20 ids and total 45, a 20-item page 2
     * gives count 40 and must report hasMore true. A 5-item page 3 then gives 45 and must report
     * false. Any mismatch, a total above 10000 or a key seen before fails with
     * LOOKUP_RESULTS_CHANGED.
     */
    public static final PageCursor parsePage(CustomerLookup2 lookup, JSONObject json, String primaryKey, PageCursor before) {
        try {
            JSONArray items = json.getJSONArray("items");
            // Collecting the keys first also rejects a page that repeats a key within itself.
            Set keys = collectKeys(items, primaryKey);
            int pageNo = json.getInt("pageNo");
            long total = json.getLong("total");
            // Running number of distinct keys over all pages so far, this one included.
            int size = keys.size() + (before != null ? before.ids.size() : 0);
            if (pageNo == (before != null ? before.page : 0) + 1) {
                long count = size;
                // A total smaller than what has already arrived, or one above 10000, counts as
                // changed results.
                if (total >= count && total <= 10000L) {
                    if (before != null) {
                        // The total must stay the same across all pages of one listing.
                        if (total != before.total) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        // A key already held by the cursor means the server shifted its rows
                        // between pages.
                        if (!keys.isEmpty()) {
                            for (String key : (Set<String>) keys) {
                                if (before.ids.contains(key)) {
                                    fail("LOOKUP_RESULTS_CHANGED");
                                    throw null;
                                }
                            }
                        }
                    }
                    // hasMore must agree with the counts: true exactly while fewer keys than the
                    // total have arrived.
                    if (json.getBoolean("hasMore") == count < total) {
                        JSONArray rows = json.getJSONArray("items");
                        Map emptyMap = xa.u_2.a;
                        Map billNos;
                        // Customer lists carry no bill numbers, so only document pages build a map
                        // from key to billNo. A billNo that is missing or not a string is stored
                        // as null, so the key is still present.
                        if (!primaryKey.equals("customerId")) {
                            mb.a_2 indices = AppUtils.createIntRange(0, rows.length());
                            int capacity = xa.x_2.L(xa.m_2.X(indices, 10));
                            // The initial capacity is never below 16.
                            billNos = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            Iterator iterator = indices.iterator();
                            while (true) {
                                mb.b_2 rowIterator = (mb.b_2) iterator;
                                if (!rowIterator.c) {
                                    break;
                                }
                                JSONObject row = rows.getJSONObject(rowIterator.nextInt());
                                String string = row.getString(primaryKey);
                                Object billNo = row.opt("billNo");
                                billNos.put(string, billNo instanceof String ? (String) billNo : null);
                            }
                        } else {
                            billNos = emptyMap;
                        }
                        // On the first page there is no earlier cursor, and the defaults stand in
                        // for its ids and bill numbers.
                        Set previousKeys = before != null ? before.ids : null;
                        Map previousBillNos = before != null ? before.numbers : null;
                        // The new cursor takes the page number, total and hasMore from this
                        // response. Its ids and bill numbers are built from this page's values and
                        // the previous cursor's.
                        return new PageCursor(pageNo, total, json.getBoolean("hasMore"),
                                xa.c0_2.j0(keys, previousKeys == null ? xa.v_2.a : previousKeys),
                                xa.x_2.P(previousBillNos != null ? previousBillNos : emptyMap, billNos));
                    }
                }
            }
            fail("LOOKUP_RESULTS_CHANGED");
            throw null;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException and AccountException pass through unchanged
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the verified state only when it belongs to the requested customer. A missing state,
     * a null customerId or a state for another customer all fail with LOOKUP_SCOPE_CHANGED, so a
     * detail or list request cannot reach data cached for someone else.
     */
    public static final LookupState requireScope(LookupState state, String customerId) {
        LookupState stateOrNull = null;
        if (state != null) {
            if (customerId != null && kb.i_2.a(state.customer, customerId)) {
                stateOrNull = state;
            }
            if (stateOrNull != null) {
                return stateOrNull;
            }
        }
        fail("LOOKUP_SCOPE_CHANGED");
        throw null;
    }

    // Reads the given key of every item; duplicates mean the results changed.
    public static Set collectKeys(JSONArray json, String name) {
        try {
            mb.a_2 indices = AppUtils.createIntRange(0, json.length());
            ArrayList out = new ArrayList(xa.m_2.X(indices, 10));
            Iterator iterator = indices.iterator();
            while (true) {
                mb.b_2 rowIterator = (mb.b_2) iterator;
                if (!rowIterator.c) {
                    break;
                }
                out.add(json.getJSONObject(rowIterator.nextInt()).getString(name));
            }
            Set keys = xa.k_2.G0(out);
            // Example: items with keys a, b, a give a two-element set against a length of 3, so
            // the page is rejected.
            if (keys.size() != json.length()) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            return keys;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Fails when the request names a filter that differs from the cached query.
    public static void checkQueryUnchanged(SlhBusinessQuery query, JSONObject json) {
        wa.d_2[] pairs = new wa.d_2[9];
        pairs[0] = new wa.d_2("keyword", query.keyword);
        pairs[1] = new wa.d_2("range", query.range);
        pairs[2] = new wa.d_2("from", query.from);
        pairs[3] = new wa.d_2("to", query.to);
        pairs[4] = new wa.d_2("shopId", query.shop);
        pairs[5] = new wa.d_2("dimension", query.dimension);
        pairs[6] = new wa.d_2("metric", query.metric);
        pairs[7] = new wa.d_2("sort", query.sort);
        pairs[8] = new wa.d_2("unpaidOnly", query.unpaidOnly);
        // Any present filter whose value fails the comparison fails the whole request with
        // LOOKUP_RESULTS_CHANGED.
        for (Map.Entry entry : (Set<Map.Entry>) xa.x_2.M(pairs).entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            if (json.has(str) && !kb.i_2.a(json.opt(str), value)) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
        }
    }

    // Like sendRequest, but yields null where the data is merely unavailable.
    public static final JSONObject queryOptional(CustomerLookup2 lookup, ResourceHandle handle, long counter, long scopeVersion, LookupState scope, String action, String op, jb.l_2 body) throws AccountException {
        // sendRequest has already done its staleness checks and any scope adjustment before an
        // exception reaches this catch.
        try {
            return sendRequest(lookup, handle, counter, scopeVersion, scope, action, op, body);
        } catch (AccountException e) {
            // These four reasons become a null result for every op. LOOKUP_ACCESS_DENIED becomes
            // null only for insight_shops, so a denied summary, goods or trend query still fails
            // the whole action.
            Set ignored = xa.i_2.Y(new String[]{"LOOKUP_UPSTREAM_UNAVAILABLE", "LOOKUP_UNAVAILABLE",
                    "LOOKUP_QUERY_TOO_BROAD", "LOOKUP_INVALID_RESPONSE"});
            String reason = e.reason;
            if (!ignored.contains(reason) && (!op.equals("insight_shops") || !kb.i_2.a(reason, "LOOKUP_ACCESS_DENIED"))) {
                throw e;
            }
            return null;
        }
    }

    /**
     * Shop list request whose unavailability, or denial, yields null. customerInsights uses it:
     * there a null list is reported as JSONObject.NULL and rules out choosing an explicit shop.
     */
    public static JSONObject fetchOptionalShops(CustomerLookup2 lookup, ResourceHandle handle, long counter, long scopeVersion, LookupState scope, String action) throws AccountException {
        return queryOptional(lookup, handle, counter, scopeVersion, scope, action, "insight_shops", ShopsRequestBody.OPTIONAL);
    }

    /**
     * Wraps one client call in staleness checks. The counter is checked under the lock before
     * sending. After the response it is checked again, and the scope version must be unchanged. So
     * a reply to a call that was cancelled, closed or overtaken by a newer openSession or
     * lookupOffline always fails with LOOKUP_SCOPE_CHANGED and is never used.
     */
    public static final JSONObject sendRequest(CustomerLookup2 lookup, ResourceHandle handle, long counter, long scopeVersion, LookupState scope, String action, String op, jb.l_2 body) throws AccountException {
        try {
            // The first check runs under the lock, so a call that was cancelled or closed before
            // sending never reaches the client.
            synchronized (lookup.lock) {
                lookup.checkNotStale(counter);
            }
            // Every request starts with op, and body receives the object before it is sent.
            JSONObject request = new JSONObject().put("op", op);
            body.a(request);
            LookupState scopeCopy = null;
            JSONObject response;
            try {
                // The client call runs outside the lock, so cancel, close and newer calls can take
                // the lock while it waits.
                response = callClient(handle, request, counter);
            } catch (AccountException e) {
                synchronized (lookup.lock) {
                    // The scope is changed only if no newer call has bumped the version and the
                    // scope has not been replaced meanwhile, so the failure of an old call cannot
                    // alter the state of a newer one.
                    if (lookup.scopeVersion == scopeVersion && lookup.scope == scope) {
                        // LOOKUP_SCOPE_CHANGED from the client discards the whole scope.
                        if (kb.i_2.a(e.reason, "LOOKUP_SCOPE_CHANGED")) {
                            lookup.scope = null;
                        } else if (kb.i_2.a(e.reason, "LOOKUP_RESULTS_CHANGED") || kb.i_2.a(e.reason, "LOOKUP_ACCESS_DENIED")
                                && xa.i_2.Y(new String[]{"search", "visible", "profile"}).contains(op)) {
                            // Reached for LOOKUP_RESULTS_CHANGED on any op, or for
                            // LOOKUP_ACCESS_DENIED on search, visible or profile, because && binds
                            // tighter than ||. The scope is replaced by a copy with most of its
                            // arguments null, and a null scope stays null.
                            if (scope != null) {
                                scopeCopy = LookupState.copy(scope, null, null, null, null, null, null, null, null,
                                        xa.u_2.a, null, null, null, null, null, 78927);
                            }
                            lookup.scope = scopeCopy;
                        } else if (kb.i_2.a(e.reason, "LOOKUP_ACCESS_DENIED") && !op.equals("insight_shops")) {
                            // Any other denial, except on insight_shops, restricts only the
                            // category of the action. Logistics and sale ticket preview belong to
                            // the list the selected sale was opened from, or to sales when none is
                            // recorded. A denied customerSaleLogistics for a sale opened from
                            // payments therefore drops the payments page and the selected sale.
                            if (scope != null) {
                                String category;
                                if (xa.i_2.Y(new String[]{"customerSaleLogistics", "customerSaleTicketPreview"}).contains(action)) {
                                    category = scope.saleDetailFamily;
                                    if (category == null) {
                                        category = "sales";
                                    }
                                } else {
                                    category = categoryFor(action);
                                }
                                scopeCopy = restrictScope(scope, category);
                            }
                            lookup.scope = scopeCopy;
                        }
                    }
                }
                // The original exception is always rethrown once the state has been adjusted.
                throw e;
            }
            synchronized (lookup.lock) {
                lookup.checkNotStale(counter);
                // A version bumped by openSession or lookupOffline while the client worked also
                // discards the reply, even when the counter itself is still valid.
                if (lookup.scopeVersion != scopeVersion) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Required variant of the shop list request, used by customerReconciliationShops, where the
     * list is the whole answer; every failure propagates.
     */
    public static JSONObject sendShopsRequest(CustomerLookup2 lookup, ResourceHandle handle, long counter, long scopeVersion, LookupState scope, String action) throws AccountException {
        return sendRequest(lookup, handle, counter, scopeVersion, scope, action, "insight_shops", ShopsRequestBody.REQUIRED);
    }

    // The client fails with AccountException without declaring it.
    private static JSONObject callClient(ResourceHandle handle, JSONObject request, long counter) throws AccountException {
        // The handle passed in is always the session taken under the lock by openSession or
        // lookupOffline.
        return ((ProductsResult) handle).execute(request, counter);
    }

    @Override // app.lookup.LookupService
    public final LookupResult openSession(String action, JSONObject json, long counter, MediaHub config) {
        // Runs one lookup action from start to end. It validates the input, claims the counter and
        // takes a snapshot under the lock, and cancels the previous call. It then runs the
        // action's client calls with their checks and packages the result with a CacheEntry that
        // describes the state it produced.
        try {
            String hintedCustomerId;
            // customerHint lets an empty search go straight to one customer id. A hint that is not
            // a string is invalid.
            if (json.has("customerHint")) {
                Object hint = json.opt("customerHint");
                hintedCustomerId = hint instanceof String ? (String) hint : null;
                if (hintedCustomerId == null) {
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
                }
                // A hint is only accepted as a numeric customer id on an empty search.
                if (!kb.i_2.a(action, "customerSearch") || !kb.i_2.a(json.opt("keyword"), "")
                        || !Utils.matches("[1-9][0-9]{0,18}", hintedCustomerId) || pb.o_2.Y(hintedCustomerId) == null) {
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
                }
            } else {
                hintedCustomerId = null;
            }

            // Search and paging of the customer list carry no business query. Every other action
            // parses one for its category, before the lock is taken.
            SlhBusinessQuery query = !xa.c0_2.l0(new String[]{"customerSearch", "customerMore"}).contains(action)
                    ? LookupRequestParser.parseLookupRequestNow(categoryFor(action), json) : null;

            long previousCounter;
            ResourceHandle handle;
            LookupState current;
            long version;
            synchronized (lock) {
                // Both checks run before anything is changed. A cancelled counter, or one not
                // newer than the last accepted one, fails with LOOKUP_SCOPE_CHANGED: with
                // lastCounter 5, counter 5 fails and 6 is accepted.
                checkNotStale(counter);
                previousCounter = lastCounter;
                if (counter <= previousCounter) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
                // Claiming the counter and bumping the version make any reply still pending for
                // the previous call fail its check after the reply.
                lastCounter = counter;
                scopeVersion += 1L;
                LookupState nextScope;
                // The scope is trimmed before the action runs, so a failure later in this call
                // still leaves the trimmed state. A new search discards the scope, customerSelect,
                // customerOrders and customerSaleOrders store reduced copies, and a fresh list
                // action clears its own cached page.
                if (!kb.i_2.a(action, "customerSearch")) {
                    if (kb.i_2.a(action, "customerSelect")) {
                        nextScope = scope == null ? null : LookupState.copy(scope, null, null, null, null, null, null,
                                null, null, xa.u_2.a, null, null, null, null, null, 78927);
                    } else if (kb.i_2.a(action, "customerOrders")) {
                        nextScope = scope == null ? null : LookupState.copy(scope, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, 125599);
                    } else if (!kb.i_2.a(action, "customerSaleOrders")) {
                        // Reloading one of the list pages drops that page's cached results. It
                        // also drops the selected sale when the action is customerSaleFlow or when
                        // the sale was opened from the same category.
                        boolean contains = customerScopes.contains(action);
                        nextScope = scope;
                        if (contains && nextScope != null) {
                            LinkedHashMap linkedHashMap = new LinkedHashMap(nextScope.rich);
                            linkedHashMap.remove(categoryFor(action));
                            Map mapO = xa.x_2.O(linkedHashMap);
                            nextScope = LookupState.copy(nextScope, null, null, null, null, null,
                                    !kb.i_2.a(action, "customerSaleFlow") && !kb.i_2.a(nextScope.saleDetailFamily, categoryFor(action)) ? nextScope.saleDetail : null,
                                    null, null, mapO,
                                    !kb.i_2.a(action, "customerSaleFlow") && !kb.i_2.a(nextScope.saleDetailFamily, categoryFor(action)) ? nextScope.saleNumber : null,
                                    !kb.i_2.a(action, "customerSaleFlow") && !kb.i_2.a(nextScope.saleDetailFamily, categoryFor(action)) ? nextScope.saleDetailFamily : null,
                                    null, null, null, 116479);
                        }
                    } else {
                        nextScope = scope == null ? null : LookupState.copy(scope, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, 130431);
                    }
                } else {
                    nextScope = null;
                }
                scope = nextScope;
                // The session is created once and then reused. The factory runs under the lock, so
                // two calls cannot both create one.
                handle = session;
                if (handle == null) {
                    handle = (ResourceHandle) ((jb.a_2) sessionFactory).b();
                    session = handle;
                }
                // current and version form the snapshot that every sendRequest of this call
                // compares against.
                current = scope;
                version = scopeVersion;
            }
            // The previous call is cancelled outside the lock. Accepted counters are always
            // positive, so a previous counter of 0 means no earlier call was accepted.
            if (previousCounter > 0L) {
                ((ProductsResult) handle).cancel(previousCounter);
            }
            // The request must present both tokens of the live state. Otherwise verified is null,
            // and the actions that build on earlier results fail. A fresh resultToken is made for
            // every response.
            LookupState verified = current != null && kb.i_2.a(json.opt("scopeToken"), current.scope)
                    && kb.i_2.a(json.opt("resultToken"), current.getResult()) ? current : null;
            Object customerIdValue = json.opt("customerId");
            String customerId = customerIdValue instanceof String ? (String) customerIdValue : null;
            String resultToken = Utils.randomUuid();
            JSONObject data;
            LookupState next;
            switch (action) {
                case "customerSearch":
                case "customerMore": {
                    boolean isMore = kb.i_2.a(action, "customerMore");
                    PageCursor previous;
                    // Paging needs a verified state whose customer list still reports more rows.
                    if (isMore) {
                        if (verified == null) {
                            fail("LOOKUP_SCOPE_CHANGED");
                            throw null;
                        }
                        previous = verified.list;
                        if (previous == null) {
                            fail("LOOKUP_SCOPE_CHANGED");
                            throw null;
                        }
                        if (!previous.more) {
                            previous = null;
                        }
                        if (previous == null) {
                            fail("LOOKUP_SCOPE_CHANGED");
                            throw null;
                        }
                    } else {
                        previous = null;
                    }
                    String keyword;
                    // Paging reuses the stored keyword, and a keyword in the request plays no part
                    // then.
                    if (isMore) {
                        if (verified == null) {
                            Logger2.error("Required value was null.");
                            return null;
                        }
                        keyword = verified.getKeyword();
                    } else {
                        Object keywordValue = json.opt("keyword");
                        keyword = keywordValue instanceof String ? (String) keywordValue : null;
                        if (keyword == null) {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                    }
                    // Without a hint a normal search runs. With one, a visibility check must
                    // return exactly that customer as one complete page: a single item, page 1,
                    // total 1 and hasMore false. Any other reply fails with
                    // LOOKUP_RESULTS_CHANGED.
                    if (hintedCustomerId == null) {
                        data = sendRequest(this, handle, counter, version, current, action, "search", new SwitchingLambda(27, previous, keyword));
                    } else {
                        data = sendRequest(this, handle, counter, version, current, action, "visible", new RequestValidator(hintedCustomerId, 5));
                        JSONArray items = data.optJSONArray("items");
                        if (items == null) {
                            fail("LOOKUP_INVALID_RESPONSE");
                            throw null;
                        }
                        if (items.length() != 1
                                || !kb.i_2.a(items.getJSONObject(0).opt("customerId"), hintedCustomerId)
                                || !kb.i_2.a(data.opt("pageNo"), 1)
                                || data.optLong("total", -1L) != 1L
                                || !kb.i_2.a(data.opt("hasMore"), Boolean.FALSE)) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    }
                    // Customer pages are keyed on customerId, so no bill numbers are kept for
                    // them.
                    PageCursor pageCursor = parsePage(this, data, "customerId", previous);
                    // Paging on keeps the scope token; a new search starts a new scope.
                    String scopeToken = null;
                    // Paging keeps the token of the search it continues, and anything else gets a
                    // fresh one.
                    if (verified != null && verified.scope != null && isMore) {
                        scopeToken = verified.scope;
                    }
                    if (scopeToken == null) {
                        scopeToken = Utils.randomUuid();
                    }
                    // A search state starts over and holds only the tokens, the keyword and the
                    // list cursor.
                    next = new LookupState(scopeToken, resultToken, keyword, pageCursor);
                    break;
                }
                case "customerSelect": {
                    // Selecting needs the verified list, and the customerId is checked against its
                    // ids. Both the visible and the profile calls run, but only the profile goes
                    // into the response.
                    if (verified == null) {
                        fail("LOOKUP_SCOPE_CHANGED");
                        throw null;
                    }
                    if (!xa.k_2.f0(verified.list.ids, customerId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    sendRequest(this, handle, counter, version, current, action, "visible", new RequestValidator(customerId, 6));
                    JSONObject profile = sendRequest(this, handle, counter, version, current, action, "profile", new RequestValidator(customerId, 7));
                    // Tells the client whether sale orders can be opened for this customer.
                    profile.put("saleOrdersAvailable", saleOrdersAvailable);
                    data = new JSONObject().put("customer", profile);
                    Object name = profile.opt("name");
                    // The new state records the customer id and the profile name, when that name
                    // is a string.
                    next = LookupState.copy(verified, null, customerId, null, null, null, null, null, null, xa.u_2.a,
                            null, null, null, name instanceof String ? (String) name : null, null, 73743);
                    break;
                }
                case "customerOrders":
                case "customerOrdersMore": {
                    boolean isMore = kb.i_2.a(action, "customerOrdersMore");
                    // Per-customer actions start from the verified state for that customer.
                    LookupState scoped = requireScope(verified, customerId);
                    PageCursor previous;
                    if (isMore) {
                        previous = scoped.orders;
                        if (previous == null) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        if (!previous.more) {
                            previous = null;
                        }
                        if (previous == null) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    } else {
                        previous = null;
                    }
                    // Paging reuses the query and the window of the first page, and it rejects a
                    // request that names different filters.
                    if (isMore) {
                        query = scoped.getOrdersQuery();
                        if (query == null) {
                            Logger2.error("Required value was null.");
                            return null;
                        }
                        checkQueryUnchanged(query, json);
                    } else if (query == null) {
                        Logger2.error("Required value was null.");
                        return null;
                    }
                    ScopeWindow range;
                    if (isMore) {
                        range = scoped.getWindow();
                        if (range == null) {
                            Logger2.error("Required value was null.");
                            return null;
                        }
                    } else {
                        // A first page takes its window from the parsed query and fails when from
                        // or to is missing.
                        range = toDateRange(query);
                    }
                    data = sendRequest(this, handle, counter, version, current, action, "sales", new RecordsTask(customerId, previous, range, 14));
                    // Sale documents keep bill numbers by saleId, which the insight order detail
                    // later checks against.
                    PageCursor pageCursor = parsePage(this, data, "saleId", previous);
                    JSONArray items = data.getJSONArray("items");
                    int length = items.length();
                    // Rows from this listing are marked as shared summaries with an empty lines
                    // array. The response itself reports summaryOnly and carries the window dates.
                    for (int index = 0; index < length; index++) {
                        items.getJSONObject(index).put("sharedSlh", true).put("lines", new JSONArray());
                    }
                    data.put("customerId", customerId).put("summaryOnly", true).put("startDate", range.from).put("endDate", range.to);
                    next = LookupState.copy(scoped, null, null, pageCursor, range, null, null, null, query, null, null,
                            null, null, null, null, 125599);
                    break;
                }
                case "customerSaleOrders":
                case "customerSaleOrdersMore": {
                    // The sale-order actions are refused outright when the feature is off.
                    if (!saleOrdersAvailable) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    LookupState scoped = requireScope(verified, customerId);
                    SaleOrdersQuery previous;
                    if (kb.i_2.a(action, "customerSaleOrdersMore")) {
                        previous = scoped.saleOrders;
                        if (previous == null) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        // A cursor that reports no more pages cannot be paged further.
                        if (!previous.cursor.more) {
                            previous = null;
                        }
                        if (previous == null) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    } else {
                        previous = null;
                    }
                    // Paging reuses the query and window stored with the sale-order cursor and
                    // checks the request's filters against that query.
                    if (previous != null) {
                        query = previous.getQuery();
                        checkQueryUnchanged(query, json);
                    } else if (query == null) {
                        Logger2.error("Required value was null.");
                        return null;
                    }
                    ScopeWindow range;
                    if (previous != null) {
                        range = previous.getWindow();
                    } else {
                        range = toDateRange(query);
                    }
                    data = sendRequest(this, handle, counter, version, current, action, "sale_orders", new RecordsTask(customerId, previous, range, 15));
                    JSONArray items = data.getJSONArray("items");
                    int length = items.length();
                    for (int index = 0; index < length; index++) {
                        // Every returned order must belong to the requested customer before the
                        // page is accepted.
                        if (!kb.i_2.a(items.getJSONObject(index).getString("customerId"), customerId)) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    }
                    next = LookupState.copy(scoped, null, null, null, null,
                            new SaleOrdersQuery(parsePage(this, data, "orderId", previous != null ? previous.cursor : null), range, query),
                            null, null, null, null, null, null, null, null, null, 130431);
                    data.put("customerId", customerId).put("startDate", range.from).put("endDate", range.to);
                    break;
                }
                case "customerSaleOrderTicketPreview":
                case "customerSaleTicketPreview": {
                    // Previews are refused outright when the feature is off.
                    if (!ticketPreviewAvailable) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    next = requireScope(verified, customerId);
                    boolean isOrder = kb.i_2.a(action, "customerSaleOrderTicketPreview");
                    Object documentValue = json.opt(isOrder ? "orderId" : "saleId");
                    String documentId = documentValue instanceof String ? (String) documentValue : null;
                    if (documentId == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    // Only the document currently open can be previewed: an order preview needs
                    // the selected sale order, and a sale preview needs the selected sale.
                    if (!kb.i_2.a(documentId, isOrder ? next.getSaleOrderDetail() : next.saleDetail)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    String kind = isOrder ? "sale_order" : "sale";
                    JSONObject item = sendRequest(this, handle, counter, version, current, action, "ticket_preview", new RecordsTask(customerId, documentId, kind, 16));
                    // The reply must name the same document, customer and kind as the request.
                    if (!kb.i_2.a(item.getString("documentId"), documentId)
                            || !kb.i_2.a(item.getString("customerId"), customerId)
                            || !kb.i_2.a(item.getString("kind"), kind)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    data = new JSONObject().put("customerId", customerId).put("item", item);
                    break;
                }
                case "customerSaleLogistics": {
                    next = requireScope(verified, customerId);
                    Object saleValue = json.opt("saleId");
                    String saleId = saleValue instanceof String ? (String) saleValue : null;
                    if (saleId == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    // Logistics are fetched only for the selected sale, and only when it has a
                    // non-empty bill number. Anything else falls through to
                    // LOOKUP_RESULTS_CHANGED.
                    if (kb.i_2.a(saleId, next.saleDetail)) {
                        String billNo = next.saleNumber;
                        if (billNo != null && billNo.length() != 0) {
                            JSONObject item = sendRequest(this, handle, counter, version, current, action, "sale_logistics", new RecordsTask(customerId, saleId, next, 17));
                            if (!kb.i_2.a(item.getString("customerId"), customerId) || !kb.i_2.a(item.getString("documentId"), saleId)) {
                                fail("LOOKUP_RESULTS_CHANGED");
                                throw null;
                            }
                            data = new JSONObject().put("customerId", customerId).put("item", item);
                            break;
                        }
                    }
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
                }
                case "customerReconciliationProductsShare":
                case "customerReconciliationShare":
                case "customerReconciliationProductDetail":
                case "customerInsightDebtDetail": {
                    next = requireScope(verified, customerId);
                    String category = categoryFor(action);
                    // Shares and style details work on the cached page of their category, and the
                    // request must match its filters.
                    RichPage richPage = (RichPage) next.rich.get(category);
                    if (richPage == null) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    checkQueryUnchanged(richPage.query, json);
                    String styleId;
                    // Share actions cover the whole page and take no style. Detail actions need a
                    // styleId that appears among the cached page ids.
                    if (xa.c0_2.l0(new String[]{"customerReconciliationShare", "customerReconciliationProductsShare"}).contains(action)) {
                        styleId = null;
                    } else {
                        Object styleValue = json.opt("styleId");
                        styleId = styleValue instanceof String ? (String) styleValue : null;
                        if (styleId == null) {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                    }
                    if (styleId != null && !richPage.ids.contains(styleId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    // customerInsightDebtDetail maps to backorder_specifications,
                    // customerReconciliationProductDetail to reconciliation_product_detail, and
                    // both share actions to reconciliation_share.
                    String op = kb.i_2.a(action, "customerInsightDebtDetail") ? "backorder_specifications"
                            : kb.i_2.a(action, "customerReconciliationProductDetail") ? "reconciliation_product_detail"
                            : "reconciliation_share";
                    JSONObject item = sendRequest(this, handle, counter, version, current, action, op, new ImportCallback(this, richPage, customerId, styleId, op));
                    // The reply must echo the customer, the window, the style when one was asked,
                    // and the page's shop when it has one. optString gives an empty string for a
                    // missing shopId, which then fails the shop check.
                    if (!kb.i_2.a(item.getString("customerId"), customerId)
                            || !kb.i_2.a(item.getString("from"), richPage.query.from)
                            || !kb.i_2.a(item.getString("to"), richPage.query.to)
                            || styleId != null && !kb.i_2.a(item.getString("styleId"), styleId)
                            || richPage.shop != null && !kb.i_2.a(item.optString("shopId"), richPage.shop)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    data = new JSONObject().put("customerId", customerId).put("item", item);
                    break;
                }
                case "customerReconciliationShops": {
                    LookupState scoped = requireScope(verified, customerId);
                    // A cached shop list is reused. Otherwise a required fetch runs, and its
                    // failure fails the action.
                    JSONObject cached = scoped.shops;
                    JSONObject shops = cached == null ? sendShopsRequest(this, handle, counter, version, current, action) : cached;
                    // The item is a parsed copy, so adding customerId leaves the object stored in
                    // the state unchanged.
                    data = Utils.jsonOf("customerId", customerId)
                            .put("item", new JSONObject(shops.toString()).put("customerId", customerId));
                    next = LookupState.copy(scoped, null, null, null, null, null, null, null, null, null, null, null,
                            shops, null, null, 114687);
                    break;
                }
                case "customerProducts": {
                    next = requireScope(verified, customerId);
                    // Walks every page of the customer's sales, and every line of every sale, to
                    // collect product codes with a positive quantity, in first-seen order and
                    // without duplicates. Each sale costs one more request: a customer with 300
                    // sales makes 300 detail calls on top of the page calls.
                    AbstractCollection productIds = new LinkedHashSet();
                    HashSet saleIds = new HashSet();
                    stdlib.jvm.IntRef page = new stdlib.jvm.IntRef();
                    JSONObject response;
                    do {
                        response = sendRequest(this, handle, counter, version, current, action, "sale_search", new SwitchingLambda(28, page, customerId));
                        JSONArray sales = response.getJSONArray("items");
                        int pageNo = response.getInt("pageNo");
                        int expectedPage = page.element;
                        // The page number in the reply must equal the one held in page and stay at
                        // or below 10000. Otherwise the method logs an error and returns null.
                        if (pageNo != expectedPage || expectedPage > 10000) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        int length = sales.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject sale = sales.getJSONObject(index);
                            String saleId = sale.getString("saleId");
                            // Each sale must belong to the customer and appear only once across
                            // all pages, with no more than 10000 distinct sales in total.
                            if (!kb.i_2.a(sale.getString("customerId"), customerId) || !saleIds.add(saleId) || saleIds.size() > 10000) {
                                fail("LOOKUP_RESULTS_CHANGED");
                                throw null;
                            }
                            JSONObject detail = sendRequest(this, handle, counter, version, current, action, "sale", new DocumentDetailMapper(1, customerId, saleId));
                            // The detail must name the same customer and sale, and carry the same
                            // billNo as the list row.
                            if (!kb.i_2.a(detail.getString("customerId"), customerId)
                                    || !kb.i_2.a(detail.getString("saleId"), saleId)
                                    || !kb.i_2.a(detail.opt("billNo"), sale.opt("billNo"))) {
                                fail("LOOKUP_RESULTS_CHANGED");
                                throw null;
                            }
                            JSONArray lines = detail.getJSONArray("lines");
                            int lineCount = lines.length();
                            for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                                JSONObject line = lines.getJSONObject(lineIndex);
                                Object codeValue = line.opt("code");
                                String code = codeValue instanceof String ? (String) codeValue : null;
                                // A code that is missing or not a string becomes an empty string,
                                // and such a line is skipped.
                                String trimmed = code != null ? pb.h_2.E0(code).toString() : null;
                                if (trimmed == null) {
                                    trimmed = "";
                                }
                                JSONObject flat = line.optJSONObject("flat");
                                Object numValue = flat != null ? flat.opt("num") : null;
                                String num = numValue instanceof String ? (String) numValue : null;
                                // The quantity comes from flat.num when that is a string. A line
                                // with a zero, negative or missing quantity is skipped.
                                BigDecimal quantity = num != null ? pb.n_2.W(num) : null;
                                if (trimmed.length() > 0 && quantity != null && quantity.signum() > 0) {
                                    productIds.add(trimmed);
                                }
                            }
                        }
                        // An empty page that still claims more rows would loop without progress,
                        // so it is rejected.
                        if (response.getBoolean("hasMore") && sales.length() == 0) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    } while (response.getBoolean("hasMore"));
                    // The state stays as verified; only the collected ids are returned.
                    data = Utils.jsonOf("customerId", customerId).put("productIds", new JSONArray((Collection) xa.k_2.C0(productIds)));
                    break;
                }
                case "customerSaleOrderDetail": {
                    if (!saleOrdersAvailable) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    LookupState scoped = requireScope(verified, customerId);
                    Object orderValue = json.opt("orderId");
                    String orderId = orderValue instanceof String ? (String) orderValue : null;
                    if (orderId == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    // The order must be in the loaded sale-order pages, and the billNo of its
                    // detail must match the one recorded for it there.
                    SaleOrdersQuery saleOrdersQuery = scoped.saleOrders;
                    Set knownOrders = saleOrdersQuery != null ? saleOrdersQuery.cursor.ids : null;
                    if (!(knownOrders == null ? xa.v_2.a : knownOrders).contains(orderId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    JSONObject item = sendRequest(this, handle, counter, version, current, action, "sale_order", new DocumentDetailMapper(3, customerId, orderId));
                    if (kb.i_2.a(item.getString("customerId"), customerId) && kb.i_2.a(item.getString("orderId"), orderId)) {
                        Object billValue = item.opt("billNo");
                        String billNo = billValue instanceof String ? (String) billValue : null;
                        SaleOrdersQuery latestOrders = scoped.saleOrders;
                        if (kb.i_2.a(billNo, latestOrders != null ? (String) latestOrders.cursor.numbers.get(orderId) : null)) {
                            item.put("ticketPreviewAvailable", ticketPreviewAvailable);
                            data = new JSONObject().put("customerId", customerId).put("item", item);
                            // Records the opened order so that its ticket preview and receipt card
                            // can be produced later.
                            next = LookupState.copy(scoped, null, null, null, null, null, null, orderId, null, null, null,
                                    null, null, null, null, 130559);
                            break;
                        }
                    }
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
                }
                case "customerInsightAnalysis": {
                    next = requireScope(verified, customerId);
                    // Without a parsed query the method logs an error and returns null instead of
                    // throwing.
                    if (query != null) {
                        ScopeWindow range = toDateRange(query);
                        JSONObject stats = sendRequest(this, handle, counter, version, current, action, "stats", new SwitchingLambda(29, customerId, range));
                        data = Utils.jsonOf("customerId", customerId)
                                .put("item", new JSONObject().put("customerId", customerId).put("salesData", stats)
                                        .put("startDate", range.from).put("endDate", range.to));
                        break;
                    }
                    Logger2.error("Required value was null.");
                    return null;
                }
                case "customerPaymentSaleDetail": {
                    // Payment rows are keyed as kind:id, so a sale appears as, for example,
                    // sale:88. The sale must also have a bill number entry, which only sale rows
                    // receive.
                    LookupState scoped = requireScope(verified, customerId);
                    Object saleValue = json.opt("saleId");
                    String saleId = saleValue instanceof String ? (String) saleValue : null;
                    if (saleId == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    RichPage payments = (RichPage) scoped.rich.get("payments");
                    if (payments == null) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    if (!payments.ids.contains("sale:".concat(saleId)) || !payments.numbers.containsKey(saleId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    JSONObject item = sendRequest(this, handle, counter, version, current, action, "sale", new DocumentDetailMapper(4, customerId, saleId));
                    if (kb.i_2.a(item.getString("customerId"), customerId) && kb.i_2.a(item.getString("saleId"), saleId)) {
                        Object billValue = item.opt("billNo");
                        if (kb.i_2.a(billValue instanceof String ? (String) billValue : null, payments.numbers.get(saleId))) {
                            item.put("ticketPreviewAvailable", ticketPreviewAvailable);
                            data = new JSONObject().put("customerId", customerId).put("item", item);
                            Object billNo = item.opt("billNo");
                            // The selected sale is tagged with payments as its family, so later
                            // restrictions and logistics resolve to that page.
                            next = LookupState.copy(scoped, null, null, null, null, null, saleId, null, null, null,
                                    billNo instanceof String ? (String) billNo : null, "payments", null, null, null, 118527);
                            break;
                        }
                    }
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
                }
                case "customerInsightTags": {
                    next = requireScope(verified, customerId);
                    data = Utils.jsonOf("customerId", customerId)
                            .put("item", new JSONObject().put("customerId", customerId).put("supported", false).put("canEdit", false));
                    break;
                }
                case "customerInsights": {
                    LookupState scoped = requireScope(verified, customerId);
                    if (query != null) {
                        JSONObject cached = scoped.shops;
                        JSONObject shops = cached == null ? fetchOptionalShops(this, handle, counter, version, current, action) : cached;
                        // An explicit query shop takes precedence. Otherwise the list's
                        // currentShop is used, and shopId may remain null.
                        String shopId = query.shop;
                        if (shopId == null) {
                            Object currentShop = shops != null ? shops.opt("currentShop") : null;
                            shopId = currentShop instanceof String ? (String) currentShop : null;
                        }
                        // An explicitly requested shop must be one the user may select.
                        if (query.shop != null) {
                            // An explicit shop needs a list with canSelect true, at least one
                            // shop, and a shop whose id matches. The loop stops at the first match
                            // and fails when the list runs out.
                            if (shops == null || !shops.optBoolean("canSelect")) {
                                fail("LOOKUP_RESULTS_CHANGED");
                                throw null;
                            }
                            mb.a_2 indices = AppUtils.createIntRange(0, shops.getJSONArray("shops").length());
                            if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                                fail("LOOKUP_RESULTS_CHANGED");
                                throw null;
                            }
                            Iterator iterator = indices.iterator();
                            int index;
                            do {
                                mb.b_2 shopIterator = (mb.b_2) iterator;
                                if (!shopIterator.hasNext()) {
                                    fail("LOOKUP_RESULTS_CHANGED");
                                    throw null;
                                }
                                index = shopIterator.nextInt();
                            } while (!kb.i_2.a(shops.getJSONArray("shops").getJSONObject(index).getString("id"), shopId));
                        }
                        ScopeWindow range = toDateRange(query);
                        // Each insight part is optional: unavailable data becomes null and is
                        // reported as JSONObject.NULL instead of failing the action.
                        JSONObject summary = queryOptional(this, handle, counter, version, current, action, "insight_summary", new DimensionTagger(customerId, range, shopId, 2));
                        JSONObject styleGoods = queryOptional(this, handle, counter, version, current, action, "insight_goods", new DimensionTagger(customerId, range, shopId, 3));
                        JSONObject classGoods = queryOptional(this, handle, counter, version, current, action, "insight_goods", new DimensionTagger(customerId, range, shopId, 0));
                        // The style and class goods queries always run, because they feed totals
                        // and categories. A third goods query runs only when another dimension is
                        // requested.
                        String dimension = query.getDimension();
                        JSONObject goods;
                        if (kb.i_2.a(dimension, "style")) {
                            goods = styleGoods;
                        } else if (kb.i_2.a(dimension, "class")) {
                            goods = classGoods;
                        } else {
                            goods = queryOptional(this, handle, counter, version, current, action, "insight_goods", new DimensionTagger(customerId, range, shopId, 1));
                        }
                        JSONObject trend = queryOptional(this, handle, counter, version, current, action, "insight_trend", new RecordsTask(customerId, query, shopId, 18));
                        JSONObject insights = new JSONObject()
                                .put("summary", summary == null ? JSONObject.NULL : summary)
                                .put("goods", goods == null ? JSONObject.NULL : goods)
                                .put("totals", styleGoods == null ? JSONObject.NULL : styleGoods);
                        Object categories;
                        if (classGoods == null || (categories = classGoods.opt("rows")) == null) {
                            categories = JSONObject.NULL;
                        }
                        insights.put("categories", categories);
                        Object trendItems;
                        if (trend == null || (trendItems = trend.opt("items")) == null) {
                            trendItems = JSONObject.NULL;
                        }
                        insights.put("trend", trendItems);
                        data = Utils.jsonOf("customerId", customerId)
                                .put("item", Utils.jsonOf("customerId", customerId)
                                        .put("startDate", range.from).put("endDate", range.to)
                                        .put("insights", insights)
                                        .put("insightShops", shops == null ? JSONObject.NULL : shops));
                        // A copy of the shop list is cached, so later calls can reuse it without a
                        // request.
                        next = LookupState.copy(scoped, null, null, null, null, null, null, null, null, null, null, null,
                                shops != null ? new JSONObject(shops.toString()) : null, null, null, 114687);
                        break;
                    }
                    Logger2.error("Required value was null.");
                    return null;
                }
                case "customerFlowDetail": {
                    // The sale must be among the cached sale_flow ids, and the billNo of its
                    // detail must match the one that page recorded for it.
                    LookupState scoped = requireScope(verified, customerId);
                    Object saleValue = json.opt("saleId");
                    String saleId = saleValue instanceof String ? (String) saleValue : null;
                    if (saleId == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    RichPage flow = (RichPage) scoped.rich.get("sale_flow");
                    Set flowKeys = flow != null ? flow.ids : null;
                    if (!(flowKeys == null ? xa.v_2.a : flowKeys).contains(saleId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    JSONObject item = sendRequest(this, handle, counter, version, current, action, "sale", new DocumentDetailMapper(5, customerId, saleId));
                    if (kb.i_2.a(item.getString("customerId"), customerId) && kb.i_2.a(item.getString("saleId"), saleId)) {
                        Object billValue = item.opt("billNo");
                        String billNo = billValue instanceof String ? (String) billValue : null;
                        RichPage latestFlow = (RichPage) scoped.rich.get("sale_flow");
                        if (kb.i_2.a(billNo, latestFlow != null ? (String) latestFlow.numbers.get(saleId) : null)) {
                            item.put("ticketPreviewAvailable", ticketPreviewAvailable);
                            data = new JSONObject().put("customerId", customerId).put("item", item);
                            Object selectedBill = item.opt("billNo");
                            next = LookupState.copy(scoped, null, null, null, null, null, saleId, null, null, null,
                                    selectedBill instanceof String ? (String) selectedBill : null, "sale_flow", null, null, null, 118527);
                            break;
                        }
                    }
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
                }
                case "customerInsightOrderDetail": {
                    // The sale must be in the loaded orders cursor, and the billNo of its detail
                    // must match the cursor's. It then becomes the selected sale with family
                    // sales.
                    LookupState scoped = requireScope(verified, customerId);
                    Object saleValue = json.opt("saleId");
                    String saleId = saleValue instanceof String ? (String) saleValue : null;
                    if (saleId == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    PageCursor salesPage = scoped.orders;
                    Set saleKeys = salesPage != null ? salesPage.ids : null;
                    if (!(saleKeys == null ? xa.v_2.a : saleKeys).contains(saleId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    JSONObject item = sendRequest(this, handle, counter, version, current, action, "sale", new DocumentDetailMapper(2, customerId, saleId));
                    item.put("ticketPreviewAvailable", ticketPreviewAvailable);
                    data = new JSONObject().put("customerId", customerId).put("item", item);
                    if (kb.i_2.a(item.getString("customerId"), customerId) && kb.i_2.a(item.getString("saleId"), saleId)) {
                        Object billValue = item.opt("billNo");
                        String billNo = billValue instanceof String ? (String) billValue : null;
                        PageCursor latestSales = scoped.orders;
                        if (kb.i_2.a(billNo, latestSales != null ? (String) latestSales.numbers.get(saleId) : null)) {
                            Object selectedBill = item.opt("billNo");
                            next = LookupState.copy(scoped, null, null, null, null, null, saleId, null, null, null,
                                    selectedBill instanceof String ? (String) selectedBill : null, "sales", null, null, null, 118527);
                            break;
                        }
                    }
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
                }
                case "customerReconciliation":
                case "customerReconciliationMore":
                case "customerReconciliationProducts":
                case "customerInsightDebts":
                case "customerInsightDebtsMore":
                case "customerPayments":
                case "customerPaymentsMore":
                case "customerSaleFlow":
                case "customerSaleFlowMore": {
                    // Fetches the next page of one per-customer list and merges it into the cached
                    // RichPage for its category. A first page uses the parsed query, while paging
                    // reuses the cached query and fails when the request names different filters.
                    LookupState scoped = requireScope(verified, customerId);
                    String category = categoryFor(action);
                    RichPage previous;
                    // When the action test on "More" holds, the cached page must exist and still
                    // report more rows.
                    if (pb.p_2.a0(action, "More")) {
                        previous = (RichPage) scoped.rich.get(category);
                        if (previous == null) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        if (!previous.getMore()) {
                            previous = null;
                        }
                        if (previous == null) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    } else {
                        previous = null;
                    }
                    if (previous != null) {
                        query = previous.query;
                        checkQueryUnchanged(query, json);
                    } else if (query == null) {
                        Logger2.error("Required value was null.");
                        return null;
                    }
                    // The requested page is one past the cached one, or 1 for a fresh list.
                    int pageNo = (previous != null ? previous.getPage() : 0) + 1;
                    data = sendRequest(this, handle, counter, version, current, action, category, new ReportRequestTask(customerId, category, pageNo, this, query));
                    if (!kb.i_2.a(data.getString("customerId"), customerId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    // Payments and sale flow are not checked against the window, and all other
                    // lists must echo from and to.
                    if (!xa.c0_2.l0(new String[]{"payments", "sale_flow"}).contains(category)
                            && (!kb.i_2.a(data.getString("from"), query.from) || !kb.i_2.a(data.getString("to"), query.to))) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    JSONArray items = data.getJSONArray("items");
                    Set keys;
                    // Keys by category: styleId for the backorder and reconciliation product
                    // lists, key for reconciliation, kind:id for payments (so sale:17 and
                    // payment:17 stay apart), and saleId otherwise, which here can only be
                    // sale_flow.
                    switch (category) {
                        case "backorder_styles":
                        case "reconciliation_products":
                            keys = collectKeys(items, "styleId");
                            break;
                        case "reconciliation":
                            keys = collectKeys(items, "key");
                            break;
                        case "payments": {
                            mb.a_2 indices = AppUtils.createIntRange(0, items.length());
                            ArrayList ids = new ArrayList(xa.m_2.X(indices, 10));
                            Iterator iterator = indices.iterator();
                            while (true) {
                                mb.b_2 rowIterator = (mb.b_2) iterator;
                                if (!rowIterator.hasNext()) {
                                    break;
                                }
                                JSONObject row = items.getJSONObject(rowIterator.nextInt());
                                ids.add(row.getString("kind") + ":" + row.getString("id"));
                            }
                            keys = xa.k_2.G0(ids);
                            break;
                        }
                        default: {
                            mb.a_2 indices = AppUtils.createIntRange(0, items.length());
                            ArrayList ids = new ArrayList(xa.m_2.X(indices, 10));
                            Iterator iterator = indices.iterator();
                            while (true) {
                                mb.b_2 rowIterator = (mb.b_2) iterator;
                                if (!rowIterator.hasNext()) {
                                    break;
                                }
                                ids.add(items.getJSONObject(rowIterator.nextInt()).getString("saleId"));
                            }
                            keys = xa.k_2.G0(ids);
                            break;
                        }
                    }
                    // Every list except sale_flow must have unique keys within the page and none
                    // that is already cached. sale_flow is checked through its bill numbers
                    // further down instead.
                    if (!kb.i_2.a(category, "sale_flow")) {
                        if (keys.size() != items.length()) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        if (!keys.isEmpty()) {
                            for (String key : (Set<String>) keys) {
                                Set seenKeys = previous != null ? previous.ids : null;
                                if (seenKeys == null) {
                                    seenKeys = xa.v_2.a;
                                }
                                if (seenKeys.contains(key)) {
                                    fail("LOOKUP_RESULTS_CHANGED");
                                    throw null;
                                }
                            }
                        }
                    }
                    // A page identical to one already returned means the server repeated itself.
                    String pageJson = items.toString();
                    Set seenPages = previous != null ? previous.fingerprints : null;
                    if ((seenPages == null ? xa.v_2.a : seenPages).contains(pageJson)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    // count is the number of rows so far, this page included. Unlike parsePage it
                    // counts rows, not distinct keys: 30 cached rows plus 20 new give 50, which
                    // fails against a total of 45.
                    int count = items.length() + (previous != null ? previous.getRows() : 0);
                    Long total;
                    // A null total keeps the previous one, so a list may run without any total,
                    // and then only the 10000-row cap applies.
                    if (data.isNull("total")) {
                        total = previous != null ? previous.total : null;
                    } else {
                        total = data.getLong("total");
                    }
                    if (count > 10000) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    if (total != null) {
                        if (total < count || total > 10000L) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        // Once a total is known, every later page must report the same one.
                        if (previous != null) {
                            Number previousTotal = previous.total;
                            if (previousTotal != null && previousTotal.longValue() != total.longValue()) {
                                fail("LOOKUP_RESULTS_CHANGED");
                                throw null;
                            }
                        }
                    }
                    boolean hasMore;
                    // Reconciliation products arrive as one page, so hasMore is forced to false
                    // and pageNo is not checked.
                    if (kb.i_2.a(category, "reconciliation_products")) {
                        hasMore = false;
                    } else {
                        hasMore = data.getBoolean("hasMore");
                    }
                    if (!kb.i_2.a(category, "reconciliation_products") && data.getInt("pageNo") != pageNo) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    // With a known total, hasMore must be true exactly while count is below it.
                    if (total != null && hasMore != count < total.longValue()) {
                        fail("LOOKUP_RESULTS_CHANGED");
                        throw null;
                    }
                    Object shopValue = data.opt("shopId");
                    String shopId = shopValue instanceof String ? (String) shopValue : null;
                    // Reconciliation responses must name a non-empty shop that matches both the
                    // shop from earlier pages and the one requested.
                    if (pb.p_2.f0(category, "reconciliation")) {
                        if (shopId == null || shopId.length() == 0) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        String previousShop;
                        if (previous != null && (previousShop = previous.shop) != null && !kb.i_2.a(previousShop, shopId)) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                        String requestedShop = query.shop;
                        if (requestedShop != null && !kb.i_2.a(requestedShop, shopId)) {
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    }
                    Map billNos;
                    // Bill numbers are kept for sale_flow by saleId, and for payments by the id of
                    // sale rows only. Other lists keep none. A later row with the same saleId
                    // overwrites the earlier entry.
                    if (kb.i_2.a(category, "sale_flow")) {
                        mb.a_2 indices = AppUtils.createIntRange(0, items.length());
                        int capacity = xa.x_2.L(xa.m_2.X(indices, 10));
                        billNos = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        Iterator iterator = indices.iterator();
                        while (true) {
                            mb.b_2 rowIterator = (mb.b_2) iterator;
                            if (!rowIterator.hasNext()) {
                                break;
                            }
                            JSONObject row = items.getJSONObject(rowIterator.nextInt());
                            String saleId = row.getString("saleId");
                            Object billValue = row.opt("billNo");
                            wa.d_2 pair = PairFactory.of(saleId, billValue instanceof String ? (String) billValue : null);
                            billNos.put(pair.a, pair.b);
                        }
                    } else if (kb.i_2.a(category, "payments")) {
                        mb.a_2 indices = AppUtils.createIntRange(0, items.length());
                        ArrayList rows = new ArrayList(xa.m_2.X(indices, 10));
                        Iterator iterator = indices.iterator();
                        while (true) {
                            mb.b_2 rowIterator = (mb.b_2) iterator;
                            if (!rowIterator.hasNext()) {
                                break;
                            }
                            rows.add(items.getJSONObject(rowIterator.nextInt()));
                        }
                        ArrayList saleRows = new ArrayList();
                        int size = rows.size();
                        for (int index = 0; index < size; index++) {
                            Object row = rows.get(index);
                            if (kb.i_2.a(((JSONObject) row).getString("kind"), "sale")) {
                                saleRows.add(row);
                            }
                        }
                        int capacity = xa.x_2.L(xa.m_2.X(saleRows, 10));
                        billNos = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        int saleCount = saleRows.size();
                        for (int index = 0; index < saleCount; index++) {
                            JSONObject row = (JSONObject) saleRows.get(index);
                            String id = row.getString("id");
                            Object billValue = row.opt("billNo");
                            wa.d_2 pair = PairFactory.of(id, billValue instanceof String ? (String) billValue : null);
                            billNos.put(pair.a, pair.b);
                        }
                    } else {
                        billNos = xa.u_2.a;
                    }
                    // A payment sale seen on an earlier page must keep its bill number.
                    if (kb.i_2.a(category, "payments") && !billNos.isEmpty()) {
                        for (Map.Entry entry : (Set<Map.Entry>) billNos.entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            if (previous != null) {
                                Map knownBillNos = previous.numbers;
                                if (knownBillNos.containsKey(key) && !kb.i_2.a(knownBillNos.get(key), value)) {
                                    fail("LOOKUP_RESULTS_CHANGED");
                                    throw null;
                                }
                            }
                        }
                    }
                    // Each sale_flow row must match the bill number kept for its saleId, so two
                    // rows of one sale with different bill numbers fail. A sale already cached
                    // must also keep its bill number.
                    if (kb.i_2.a(category, "sale_flow")) {
                        int length = items.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject row = items.getJSONObject(index);
                            String saleId = row.getString("saleId");
                            Object billValue = row.opt("billNo");
                            String billNo = billValue instanceof String ? (String) billValue : null;
                            if (kb.i_2.a(billNo, billNos.get(saleId))) {
                                if (previous == null) {
                                    continue;
                                }
                                Map knownBillNos = previous.numbers;
                                if (!knownBillNos.containsKey(saleId) || kb.i_2.a(knownBillNos.get(saleId), billNo)) {
                                    continue;
                                }
                            }
                            fail("LOOKUP_RESULTS_CHANGED");
                            throw null;
                        }
                    }
                    Set previousKeys = previous != null ? previous.ids : null;
                    Set previousPages = previous != null ? previous.fingerprints : null;
                    Map previousBillNos = previous != null ? previous.numbers : null;
                    // Reconciliation pages store the query with the shop that responded, so paging
                    // and shares compare against it. The page also keeps this page's JSON for the
                    // repetition check and the running row count.
                    RichPage richPage = new RichPage(pb.p_2.f0(category, "reconciliation") ? SlhBusinessQuery.withShop(query, shopId) : query,
                            pageNo, total, hasMore,
                            xa.c0_2.j0(keys, previousKeys == null ? xa.v_2.a : previousKeys), count,
                            xa.c0_2.k0(previousPages == null ? xa.v_2.a : previousPages, pageJson), shopId,
                            xa.x_2.P(previousBillNos == null ? xa.u_2.a : previousBillNos, billNos));
                    next = LookupState.copy(scoped, null, null, null, null, null, null, null, null,
                            xa.x_2.Q(scoped.rich, PairFactory.of(category, richPage)), null, null, null, null, null, 129023);
                    break;
                }
                default:
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
            }
            // Payment and sale-flow responses carry a report object that names the customer.
            if (xa.c0_2.l0(new String[]{"customerPayments", "customerPaymentsMore", "customerSaleFlow",
                    "customerSaleFlowMore"}).contains(action)) {
                data.put("report", new JSONObject().put("customerId", customerId));
            }
            JSONObject detail = data.optJSONObject("item");
            // Detail responses pass their item to collectLookupValues, and all others pass the
            // whole data object.
            config.collectLookupValues("customerOrderDetail", detail == null ? data : detail);
            SlhPerfTelemetry.logIfAllowed("customer_" + action + "_projected");
            // The response carries the new resultToken and next's scope token, and data gets
            // accountSetId added.
            JSONObject result = new JSONObject().put("status", "OK").put("resultToken", resultToken).put("scopeToken", next.scope)
                    .put("data", data.put("accountSetId", accountSetId));
            // The new state is not written to scope here. The CacheEntry carries it together with
            // the counter, the snapshot and the version it was derived from.
            return new LookupResult(Objects.requireNonNull(result), new CacheEntry(this, counter, current, version, next, resultToken, action));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.lookup.LookupService
    public final JSONObject lookupOffline(JSONObject json, long counter, MediaHub config) {
        // Builds a receipt card for the document opened by the last accepted detail action,
        // without going through openSession. It claims the counter as openSession does but leaves
        // the scope object in place, so the check after the reply can demand both the same version
        // and the same scope.
        try {
            Iterator<String> itKeys = json.keys();
            Iterator it = ob.i_2.T(itKeys).iterator();
            while (it.hasNext()) {
                // Only the two tokens and shareAction may appear, and shareAction must be
                // receiptCard.
                if (!xa.i_2.Y(new String[]{"scopeToken", "resultToken", "shareAction"}).contains((String) it.next())) {
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
                }
            }
            if (!kb.i_2.a(json.opt("shareAction"), "receiptCard")) {
                fail("LOOKUP_REQUEST_INVALID");
                throw null;
            }
            LookupState lookupState;
            long previousCounter;
            ResourceHandle handle;
            long version;
            synchronized (this.lock) {
                checkNotStale(counter);
                lookupState = this.scope;
                // The tokens must match the live state, and that state must come from one of the
                // five detail actions.
                if (lookupState == null || !kb.i_2.a(json.opt("scopeToken"), lookupState.scope)
                        || !kb.i_2.a(json.opt("resultToken"), lookupState.result)) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
                if (!xa.k_2.f0(xa.i_2.Y(new String[]{"customerInsightOrderDetail", "customerFlowDetail",
                        "customerPaymentSaleDetail", "customerSaleOrderDetail", "customerSaleLogistics"}), lookupState.acceptedAction)) {
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
                }
                // Same counter rule as openSession: the counter must be newer than the last
                // accepted one.
                previousCounter = lastCounter;
                if (counter <= previousCounter) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
                lastCounter = counter;
                scopeVersion += 1L;
                handle = session;
                if (handle == null) {
                    handle = (ResourceHandle) ((jb.a_2) sessionFactory).b();
                    session = handle;
                }
                version = scopeVersion;
            }
            if (previousCounter > 0L) {
                ((ProductsResult) handle).cancel(previousCounter);
            }
            // Sale orders use the selected order and its bill number from the sale-order cursor.
            // The other actions use the selected sale and its stored bill number.
            boolean zA = kb.i_2.a(lookupState.acceptedAction, "customerSaleOrderDetail");
            String str = zA ? lookupState.saleOrderDetail : lookupState.saleDetail;
            if (str == null) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            String str2;
            if (zA) {
                SaleOrdersQuery saleOrdersQuery = lookupState.saleOrders;
                str2 = saleOrdersQuery != null ? (String) saleOrdersQuery.cursor.numbers.get(str) : null;
            } else {
                str2 = lookupState.saleNumber;
            }
            if (str2 == null) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            String str3 = lookupState.customer;
            if (str3 == null) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            String str4 = zA ? "sale_order" : "sale";
            JSONObject productsInternalOpJson;
            try {
                // The call goes straight to the client rather than through sendRequest, so its
                // staleness checks are repeated here.
                JSONObject jSONObject = new JSONObject().put("op", "receipt_share").put("customer", (Object) str3).put("document", (Object) str).put("number", (Object) str2).put("kind", (Object) str4);
                productsInternalOpJson = callClient(handle, jSONObject, counter);
            } catch (AccountException e) {
                // Only a denial changes the state. The sale_orders category, or the sale's own
                // family (falling back to sales), is restricted, provided no newer call has run.
                if (kb.i_2.a(e.reason, "LOOKUP_ACCESS_DENIED")) {
                    synchronized (this.lock) {
                        if (this.scopeVersion == version && this.scope == lookupState) {
                            this.scope = restrictScope(lookupState, zA ? "sale_orders" : lookupState.saleDetailFamily != null ? lookupState.saleDetailFamily : "sales");
                        }
                    }
                }
                throw e;
            }
            synchronized (this.lock) {
                checkNotStale(counter);
                if (this.scopeVersion != version || this.scope != lookupState) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
            }
            // The card must echo the customer, document, bill number and kind.
            if (!kb.i_2.a(productsInternalOpJson.opt("customerId"), str3) || !kb.i_2.a(productsInternalOpJson.opt("documentId"), str) || !kb.i_2.a(productsInternalOpJson.opt("billNo"), str2) || !kb.i_2.a(productsInternalOpJson.opt("kind"), str4)) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            return new JSONObject().put("card", (Object) productsInternalOpJson);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.lookup.LookupService
    public final JSONObject lookupRemote(JSONObject json, long counter, MediaHub config) {
        // Shares the reconciliation page loaded last by replaying it through openSession as a
        // share action with the cached filters. The tokens are checked here only to pick the page.
        // openSession checks them again and claims the counter itself.
        try {
            Iterator<String> itKeys = json.keys();
            Iterator it = ob.i_2.T(itKeys).iterator();
            while (it.hasNext()) {
                if (!xa.i_2.Y(new String[]{"scopeToken", "resultToken"}).contains((String) it.next())) {
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
                }
            }
            LookupState lookupState;
            synchronized (this.lock) {
                checkNotStale(counter);
                lookupState = this.scope;
                if (lookupState == null || !kb.i_2.a(json.opt("scopeToken"), lookupState.scope) || !kb.i_2.a(json.opt("resultToken"), lookupState.result)) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
            }
            String str = lookupState.acceptedAction;
            if (str == null) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            boolean products;
            // Only states from reconciliation list, product or product detail actions can be
            // shared. Any other last action fails.
            switch (str) {
                case "customerReconciliation":
                case "customerReconciliationMore":
                    products = false;
                    break;
                case "customerReconciliationProducts":
                case "customerReconciliationProductDetail":
                    products = true;
                    break;
                default:
                    fail("LOOKUP_RESULTS_CHANGED");
                    throw null;
            }
            RichPage richPage = (RichPage) lookupState.rich.get(products ? "reconciliation_products" : "reconciliation");
            if (richPage == null) {
                fail("LOOKUP_RESULTS_CHANGED");
                throw null;
            }
            SlhBusinessQuery slhBusinessQuery = richPage.query;
            // The original tokens stay in the copied request, so openSession verifies the same
            // state. The filters come from the cached page query, so its checkQueryUnchanged finds
            // no difference.
            JSONObject jSONObjectPut = new JSONObject(json.toString()).put("customerId", lookupState.customer).put("range", slhBusinessQuery.range).put("from", slhBusinessQuery.from).put("to", slhBusinessQuery.to).put("unpaidOnly", slhBusinessQuery.unpaidOnly);
            String str2 = richPage.shop;
            if (str2 != null) {
                jSONObjectPut.put("shopId", str2);
            }
            String shareAction = products ? "customerReconciliationProductsShare" : "customerReconciliationShare";
            // The item of the share becomes the card, and the cached customer name, or
            // JSONObject.NULL, goes beside it.
            JSONObject card = openSession(shareAction, jSONObjectPut, counter, config).json.getJSONObject("data").getJSONObject("item");
            Object customerName = lookupState.customerName;
            return new JSONObject().put("customerName", customerName == null ? JSONObject.NULL : customerName).put("card", card);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.lookup.LookupService
    public final void cancel(long counter) {
        // Marks every counter up to the given one as cancelled, without ever lowering the bar, and
        // forwards the cancel to the session. After cancel(9), counters 1 to 9 fail checkNotStale
        // and 10 passes.
        synchronized (this.lock) {
            this.maxScope = Math.max(this.maxScope, counter);
            ResourceHandle handle = this.session;
            if (handle != null) {
                ((ProductsResult) handle).cancel(counter);
            }
        }
    }

    @Override // app.lookup.LookupService
    public final void close() {
        // Close is permanent. It marks the instance closed, drops the state, and closes and clears
        // the session, so every later lookup fails at checkNotStale.
        synchronized (this.lock) {
            this.closed = true;
            this.scope = null;
            ResourceHandle handle = this.session;
            if (handle != null) {
                Utils.close(handle);
            }
            this.session = null;
        }
    }

    // Rejects calls after close or with a counter that was already cancelled.
    public final void checkNotStale(long counter) {
        if (this.closed || counter <= this.maxScope) {
            fail("LOOKUP_SCOPE_CHANGED");
            throw null;
        }
    }

    /**
     * Always throws AccountException with the given reason, unchecked. Callers follow it with
     * throw null only so the compiler sees the branch end; that statement never runs.
     */
    public static void fail(String reason) {
        try {
            throw new AccountException(reason);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
