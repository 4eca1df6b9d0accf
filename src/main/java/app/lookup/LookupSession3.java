/*
 * Runs one account set's document lookups against a lazily created worker, and keeps a per-session
 * scope of search results that later detail, receipt, logistics and share requests must quote back
 * through scopeToken and resultToken. Each request first validates its JSON body. Then, under the
 * lock, it requires a request id above both the floor and the last accepted id, bumps the
 * generation, and snapshots the worker, generation and scope. Worker calls run outside the lock,
 * and the generation is checked again around them, so a newer request or close() turns an
 * in-flight request into LOOKUP_SCOPE_CHANGED. Every rejection is an AccountException reason code
 * thrown unchecked through fail.
 */
package app.lookup;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import app.camera2.Utils;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyMap;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.function.Action;
import app.function.Consumer;
import app.iter.IteratorUtils;
import kotlin.jvm.internal.Intrinsics;
import app.media.MediaHub;
import app.octopus.AccountException;
import app.pair.Pair2;
import app.profile.LookupRequestParser;
import app.core.DictionaryCallbacks;
import app.text.Charsets;
import app.text.IdParser;
import app.state.Logger2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LookupSession3 implements AutoCloseable {
    /**
     * Guards closed, generation, lastRequestId, worker and scope; worker calls themselves are made
     * after leaving it.
     */
    public final Object lock;
    public final String accountSetId;
    /**
     * Its call() result is read as a Number of type long and passed to parseLookupRequest when a
     * search body is normalized.
     */
    public final Action clock;
    /**
     * Invoked under the lock to create the worker the first time a request finds none.
     */
    public final SharedCustomersFactory factory;
    /**
     * Set only by close(); after that ensureCurrent rejects every request.
     */
    public boolean closed;
    /**
     * Incremented by each accepted request and by close(); a worker result is used only if the
     * generation still equals the value snapshotted before the call.
     */
    public long generation;
    /**
     * Only read here, in ensureCurrent: ids at or below it are rejected.
     */
    public long requestFloor;
    /**
     * Highest accepted request id; a new request must exceed it, and the value it replaces is
     * handed to the worker's evict.
     */
    public long lastRequestId;
    /**
     * Shared by all requests of the session, created from the factory on demand, and detached and
     * released by close().
     */
    public ResourceHandle worker;
    /**
     * Current lookup state with the query, page, total, matches, cached details and the tokens
     * clients must echo. It becomes null when a new search starts, when a scope-related worker
     * error occurs for the current generation, or on close.
     */
    public LookupState2 scope;

    public LookupSession3(String accountSetId, SharedCustomersFactory factory) {
        this.accountSetId = accountSetId;
        this.clock = TimestampProvider.INSTANCE;
        this.factory = factory;
        this.lock = new Object();
    }

    /**
     * Throws an AccountException carrying the code, without a throws clause. The compiler does not
     * know this never returns, so callers that need a value still write a throw after it.
     */
    public static void fail(String code) {
        throw rethrow(new AccountException(code));
    }

    /**
     * Accepts only a String, never a JSON number, and returns it unchanged. The pattern allows "0"
     * or up to 19 digits without a leading zero: "42" passes, while "007", "-1" and "1e3" fail.
     * The string must also parse through IdParser.toLongOrNull.
     */
    public static String requireProviderId(Object value) {
        String id;
        if (value instanceof String) {
            id = (String) value;
        } else {
            id = null;
        }
        if (id != null) {
            if (!Utils.matches("(?:0|[1-9][0-9]{0,18})", id) || IdParser.toLongOrNull(id) == null) {
                id = null;
            }
            if (id != null) {
                return id;
            }
        }
        fail("LOOKUP_REQUEST_INVALID");
        // fail always throws
        throw null;
    }

    /**
     * Fails unless a state exists and the body's scopeToken and resultToken equal the state's
     * tokens. A token left out of the body reads as null through opt, so it never matches a
     * non-null stored token.
     */
    public static final void checkScope(LookupState2 activeState, LookupSession3 session, JSONObject body) {
        if (activeState == null) {
            fail("LOOKUP_SCOPE_CHANGED");
            return;
        }
        if (!Intrinsics.areEqual(body.opt("scopeToken"), activeState.scope)
                || !Intrinsics.areEqual(body.opt("resultToken"), activeState.result)) {
            fail("LOOKUP_SCOPE_CHANGED");
        }
    }

    /**
     * Rejects a closed session or stale id, and any generation other than the caller's snapshot,
     * which means another accepted request or close() ran in between.
     */
    public static final void checkGeneration(LookupSession3 lookupSession3, long requestId, long generation) {
        synchronized (lookupSession3.lock) {
            lookupSession3.ensureCurrent(requestId);
            if (generation != lookupSession3.generation) {
                fail("LOOKUP_SCOPE_CHANGED");
            }
        }
    }

    /**
     * Builds {"op": op}, lets configure add the op's own fields, and sends the result to the
     * worker tagged with the request id. The generation is checked before and after the send, so a
     * reply that arrives after a newer request is discarded.
     */
    public static final JSONObject invokeOp(ResourceHandle worker, long requestId, LookupSession3 lookupSession3,
            long generation, String op, jb.l_2 configure) throws AccountException, JSONException {
        checkGeneration(lookupSession3, requestId, generation);
        JSONObject result;
        try {
            JSONObject payload = new JSONObject().put("op", op);
            configure.a(payload);
            result = ((ProductsResult) worker).send(payload, requestId);
        } catch (Exception error) {
            // the worker may raise AccountException without declaring it
            if (error instanceof AccountException && ArrayUtils.setOf(new String[]{"LOGIN_REQUIRED",
                    "LOOKUP_SESSION_INVALID", "LOOKUP_SCOPE_CHANGED", "LOOKUP_ACCESS_DENIED"})
                    .contains(((AccountException) error).reason)) {
                // On login, session, scope or access errors the stored scope is dropped, but only
                // while the generation is unchanged, so an older request's failure never clears a
                // newer request's state.
                synchronized (lookupSession3.lock) {
                    if (generation == lookupSession3.generation) {
                        lookupSession3.scope = null;
                    }
                }
            }
            // The caught exception always propagates unchanged, whether or not the scope was
            // cleared.
            throw error;
        }
        checkGeneration(lookupSession3, requestId, generation);
        return result;
    }

    /**
     * Returns a receipt card for the single sale whose detail is cached in the current scope. The
     * body may hold only scopeToken, resultToken and shareAction, and shareAction must be
     * "receiptCard".
     */
    public final JSONObject shareReceipt(JSONObject body, long requestId, MediaHub hub) {
        try {
            Iterator keys = IteratorUtils.toIterable(body.keys()).iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (!ArrayUtils.setOf(new String[]{"scopeToken", "resultToken", "shareAction"}).contains(key)) {
                    fail("LOOKUP_REQUEST_INVALID");
                }
            }
            if (!Intrinsics.areEqual(body.opt("shareAction"), "receiptCard")) {
                fail("LOOKUP_REQUEST_INVALID");
            }
            LookupState2 activeState;
            long oldRequestId;
            ResourceHandle activeWorker;
            long activeGeneration;
            // Token matching, id ordering and the generation bump share one locked block, so two
            // concurrent requests cannot both be accepted against the same state and id.
            synchronized (this.lock) {
                ensureCurrent(requestId);
                activeState = this.scope;
                if (activeState != null && (!Intrinsics.areEqual(body.opt("scopeToken"), activeState.scope)
                        || !Intrinsics.areEqual(body.opt("resultToken"), activeState.result))) {
                    activeState = null;
                }
                if (activeState == null) {
                    fail("LOOKUP_SCOPE_CHANGED");
                }
                // The state's accepted action must be documentDetail or documentLogistics, with
                // exactly one cached detail; zero or two cached details fail with
                // LOOKUP_RESULTS_CHANGED.
                if (!CollectionUtils.contains(ArrayUtils.setOf(new String[]{"documentDetail", "documentLogistics"}),
                        activeState.acceptedAction) || activeState.details.size() != 1) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                oldRequestId = this.lastRequestId;
                // Ids must strictly increase: repeating the last accepted id, or sending an older
                // one, is rejected before lastRequestId moves.
                if (requestId <= oldRequestId) {
                    fail("LOOKUP_SCOPE_CHANGED");
                }
                this.lastRequestId = requestId;
                // Bumping the generation makes any request still waiting on the worker fail its
                // next generation check.
                this.generation += 1L;
                activeWorker = this.worker;
                if (activeWorker == null) {
                    activeWorker = (ResourceHandle) this.factory.invoke();
                    this.worker = activeWorker;
                }
                activeGeneration = this.generation;
            }
            // Outside the lock, the worker is told to evict data for the superseded request id; 0
            // means no earlier request was accepted.
            if (oldRequestId > 0L) {
                ((ProductsResult) activeWorker).evict(oldRequestId);
            }
            Map matches = activeState.matches;
            // Takes the single detail key: the last element if the key set is a List, otherwise
            // the iterator's only element, raising through Logger2 if a second one exists.
            Iterable detailIds = activeState.details.keySet();
            Object detailId;
            if (detailIds instanceof List) {
                detailId = CollectionUtils.last((List) detailIds);
            } else {
                Iterator idIterator = detailIds.iterator();
                if (!idIterator.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                detailId = idIterator.next();
                if (idIterator.hasNext()) {
                    Logger2.raise("Collection has more than one element.");
                    return null;
                }
            }
            // The cached detail's key must still name a match gathered by the search pages.
            MatchRecord target = (MatchRecord) matches.get(detailId);
            if (target == null) {
                fail("LOOKUP_RESULTS_CHANGED");
            }
            // The worker is asked for a sale-kind card identified by customer, document id and
            // bill number from the stored match.
            JSONObject request = Utils.jsonOf("op", "receipt_share").put("customer", target.customer)
                    .put("document", target.matchId).put("number", target.number).put("kind", "sale");
            JSONObject detail = ((ProductsResult) activeWorker).send(request, requestId);
            // After the send, the generation must be unchanged and the scope must be the very
            // object snapshotted earlier; a newer request or close() in between fails here.
            synchronized (this.lock) {
                ensureCurrent(requestId);
                if (this.generation != activeGeneration || this.scope != activeState) {
                    fail("LOOKUP_SCOPE_CHANGED");
                }
            }
            // The card must echo the requested customer, document id, bill number and kind "sale";
            // a card for any other bill is rejected.
            if (!Intrinsics.areEqual(detail.opt("customerId"), target.customer)
                    || !Intrinsics.areEqual(detail.opt("documentId"), target.matchId)
                    || !Intrinsics.areEqual(detail.opt("billNo"), target.number)
                    || !Intrinsics.areEqual(detail.opt("kind"), "sale")) {
                fail("LOOKUP_RESULTS_CHANGED");
            }
            return new JSONObject().put("card", detail);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Search and more read pages of sales, detail fetches one sale and caches it, and receipt and
     * logistics build on that cached detail. The reply carries the state's scope token and a fresh
     * result token, and the new state goes to the caller inside a CacheEntry.
     */
    public final LookupResult readDocument(String op, JSONObject body, long requestId, MediaHub hub) {
        try {
            if (!ArrayUtils.setOf(new String[]{"documentSearch", "documentMore", "documentDetail", "documentReceipt",
                    "documentLogistics"}).contains(op)) {
                fail("LOOKUP_REQUEST_INVALID");
            }
            // Search and more take query fields; the three single-sale ops take only the tokens
            // and saleId. Any other key rejects the request.
            Set allowedKeys = !ArrayUtils.setOf(new String[]{"documentSearch", "documentMore"}).contains(op)
                    ? ArrayUtils.setOf(new String[]{"scopeToken", "resultToken", "saleId"})
                    : ArrayUtils.setOf(new String[]{"scopeToken", "resultToken", "keyword", "customerId", "range",
                    "sort", "oldestFirst", "from", "to"});
            Iterator keys = IteratorUtils.toIterable(body.keys()).iterator();
            while (keys.hasNext()) {
                String str = (String) keys.next();
                if (!allowedKeys.contains(str)) {
                    fail("LOOKUP_REQUEST_INVALID");
                }
            }
            // Tokens are optional at this point but must be strings when present; checkScope later
            // requires that they match.
            for (String key : (List<String>) ListUtils.listOf(new String[]{"scopeToken", "resultToken"})) {
                if (body.has(key) && !(body.opt(key) instanceof String)) {
                    fail("LOOKUP_REQUEST_INVALID");
                }
            }
            SearchQuery query = null;
            if (op.equals("documentSearch")) {
                String keyword;
                // A missing keyword counts as empty, while a keyword that is present but not a
                // string fails.
                if (body.has("keyword")) {
                    Object rawKeyword = body.opt("keyword");
                    keyword = rawKeyword instanceof String ? (String) rawKeyword : null;
                    if (keyword == null) {
                        fail("LOOKUP_REQUEST_INVALID");
                    }
                } else {
                    keyword = "";
                }
                // The limit counts code points, so 128 emoji pass even though they take 256 chars.
                if (keyword.codePointCount(0, keyword.length()) > 128) {
                    fail("LOOKUP_REQUEST_INVALID");
                }
                // Checked char by char, so tab and newline are rejected along with other control
                // characters.
                for (int index = 0; index < keyword.length(); index++) {
                    if (Character.isISOControl(keyword.charAt(index))) {
                        fail("LOOKUP_REQUEST_INVALID");
                    }
                }
                // When customerId is given it must pass requireProviderId; when it is absent, "0"
                // goes to the parser and the query keeps null.
                String customer = body.has("customerId") ? requireProviderId(body.opt("customerId")) : null;
                // The parser always gets an empty keyword and only range, sort, from and to, with
                // range defaulting to "all"; the real keyword is stored in the query.
                JSONObject lookupBody = new JSONObject().put("customerId", customer == null ? "0" : customer)
                        .put("keyword", "");
                for (String key2 : (List<String>) ListUtils.listOf(new String[]{"range", "sort", "from", "to"})) {
                    if (body.has(key2)) {
                        lookupBody.put(key2, body.get(key2));
                    }
                }
                if (!lookupBody.has("range")) {
                    lookupBody.put("range", "all");
                }
                long currentTime = ((Number) this.clock.call()).longValue();
                SlhBusinessQuery normalized = LookupRequestParser.parseLookupRequest(currentTime, "documents",
                        lookupBody);
                // Only these five named ranges are accepted after normalizing.
                if (!ArrayUtils.setOf(new String[]{"all", "today", "yesterday", "last7Days", "last30Days"})
                        .contains(normalized.range)) {
                    fail("LOOKUP_REQUEST_INVALID");
                }
                // The type is checked first because optBoolean on the query line would otherwise
                // accept the string "true".
                if (body.has("oldestFirst") && !(body.opt("oldestFirst") instanceof Boolean)) {
                    fail("LOOKUP_REQUEST_INVALID");
                }
                query = new SearchQuery(keyword, customer, normalized.range, normalized.sort,
                        body.optBoolean("oldestFirst", false), normalized.from, normalized.to);
            }
            String saleId;
            // Detail, receipt and logistics each require a valid saleId.
            if (ArrayUtils.setOf(new String[]{"documentDetail", "documentReceipt", "documentLogistics"})
                    .contains(op)) {
                saleId = requireProviderId(body.opt("saleId"));
            } else {
                saleId = null;
            }
            long oldRequestId;
            LookupState2 activeState;
            ResourceHandle activeWorker;
            long activeGeneration;
            // Same acceptance steps as in shareReceipt: reject closed, stale or repeated ids, then
            // move lastRequestId and the generation.
            synchronized (this.lock) {
                ensureCurrent(requestId);
                oldRequestId = this.lastRequestId;
                if (requestId <= oldRequestId) {
                    fail("LOOKUP_SCOPE_CHANGED");
                }
                this.lastRequestId = requestId;
                this.generation += 1L;
                // A new search drops the old scope, so old tokens stop matching and a new scope
                // token is issued.
                if (op.equals("documentSearch")) {
                    this.scope = null;
                }
                // Before fetching a detail, the stored scope is copied with an empty map in the
                // slot where the detail branch below passes the newly cached detail, so a failed
                // fetch leaves no stale detail behind.
                if (op.equals("documentDetail") && saleId != null) {
                    LookupState2 state = this.scope;
                    this.scope = state != null
                            ? LookupState2.copy(state, null, EmptyMap.INSTANCE, null, 383) : null;
                }
                activeWorker = this.worker;
                if (activeWorker == null) {
                    activeWorker = (ResourceHandle) this.factory.invoke();
                    this.worker = activeWorker;
                }
                activeGeneration = this.generation;
                activeState = this.scope;
            }
            // Outside the lock, the worker evicts data for the superseded request id, if there was
            // one.
            if (oldRequestId > 0L) {
                ((ProductsResult) activeWorker).evict(oldRequestId);
            }
            JSONObject payload;
            LookupState2 newState;
            if (op.equals("documentSearch") || op.equals("documentMore")) {
                LookupState2 state;
                // documentMore must echo the current tokens and continues that state;
                // documentSearch starts from the query built above.
                if (op.equals("documentMore")) {
                    checkScope(activeState, this, body);
                    state = activeState;
                } else {
                    state = null;
                }
                if (state == null) {
                    if (query == null) {
                        Logger2.raise("Required value was null.");
                        return null;
                    }
                } else {
                    // A state whose more flag is false has already delivered its last page.
                    if (!state.more) {
                        fail("LOOKUP_RESULTS_CHANGED");
                    }
                    // Query fields repeated in a more request must equal the stored ones, and
                    // omitted fields keep the stored values; for example, range "today" against a
                    // stored "all" fails.
                    Pair2[] previousQuery = new Pair2[]{new Pair2("keyword", state.query.keyword),
                            new Pair2("customerId", state.query.customer), new Pair2("range", state.query.range),
                            new Pair2("sort", state.query.sort), new Pair2("oldestFirst", state.query.oldest),
                            new Pair2("from", state.query.from), new Pair2("to", state.query.to)};
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) MapUtils.toMap(previousQuery)).entrySet()) {
                        String key3 = (String) entry.getKey();
                        Object value = entry.getValue();
                        if (body.has(key3) && !Intrinsics.areEqual(body.opt(key3), value)) {
                            fail("LOOKUP_RESULTS_CHANGED");
                        }
                    }
                    query = state.query;
                }
                // A fresh search filtered by customer first runs "visible", then "profile", whose
                // customerId must match the filter; more requests skip both.
                if (state == null && query.customer != null) {
                    invokeOp(activeWorker, requestId, this, activeGeneration, "visible",
                            new CustomerQueryWriter(query, 0));
                    if (!Intrinsics.areEqual(invokeOp(activeWorker, requestId, this, activeGeneration, "profile",
                            new CustomerQueryWriter(query, 1)).opt("customerId"), query.customer)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                    }
                }
                // Pages count from 1: a search asks for page 1, and each more request asks for the
                // stored page plus one.
                int newPage = (state != null ? state.page : 0) + 1;
                JSONObject searchResult = invokeOp(activeWorker, requestId, this, activeGeneration, "sale_search",
                        new DictionaryCallbacks(newPage, query, 2));
                Object optTotal = searchResult.opt("total");
                Number totalNumber = optTotal instanceof Number ? (Number) optTotal : null;
                if (totalNumber == null) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                JSONArray searchItems = searchResult.getJSONArray("items");
                Map<String, MatchRecord> map = new LinkedHashMap<>();
                int itemCount = searchItems.length();
                int index3 = 0;
                // Each item needs valid saleId and customerId strings and a billNo of at most 2048
                // chars with no control characters; a missing billNo throws JSONException. It must
                // also match the customer filter when one is set, be new within this page and be
                // absent from earlier pages. Any failure rejects the whole page.
                while (index3 < itemCount) {
                    JSONObject item = searchItems.getJSONObject(index3);
                    MatchRecord matchRecord = new MatchRecord(requireProviderId(item.opt("saleId")),
                            requireProviderId(item.opt("customerId")), item.getString("billNo"));
                    String billNo = matchRecord.number;
                    if (billNo.length() <= 2048) {
                        for (int index4 = 0; index4 < billNo.length(); index4++) {
                            if (Character.isISOControl(billNo.charAt(index4))) {
                                fail("LOOKUP_RESULTS_CHANGED");
                            }
                        }
                        String customer = query.customer;
                        if ((customer == null || matchRecord.customer.equals(customer))
                                && map.put(matchRecord.matchId, matchRecord) == null) {
                            Map known = state != null ? state.matches : null;
                            if (known == null) {
                                known = EmptyMap.INSTANCE;
                            }
                            if (!known.containsKey(matchRecord.matchId)) {
                                index3++;
                                continue;
                            }
                        }
                    }
                    fail("LOOKUP_RESULTS_CHANGED");
                    // fail always throws
                    throw null;
                }
                Map previousMatches = state != null ? state.matches : null;
                int knownCount = (previousMatches == null ? EmptyMap.INSTANCE : previousMatches).size();
                // Number of distinct matches known once this page is added to earlier ones.
                int profileSize = map.size() + knownCount;
                // newPage is boxed to Integer, so pageNo must arrive as an Integer with the same
                // value; total must be an Integer or Long, not a floating value.
                if (!Intrinsics.areEqual(searchResult.opt("pageNo"), newPage)
                        || !(totalNumber instanceof Integer) && !(totalNumber instanceof Long)) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                long total = totalNumber.longValue();
                long j = profileSize;
                // total must lie in 0..10000, equal the total from earlier pages, and be at least
                // the known match count. A page may hold at most 5 items, and hasMore must be true
                // exactly when fewer matches than total are known. For example, 5 earlier matches
                // plus 3 new with total 8 give 8, so hasMore must be false, while a first page of
                // 5 with total 12 needs hasMore true.
                if (0L > total || total >= 10001L || state != null && totalNumber.longValue() != state.total
                        || j > totalNumber.longValue() || searchItems.length() > 5
                        || !(searchResult.opt("hasMore") instanceof Boolean)
                        || searchResult.getBoolean("hasMore") != j < totalNumber.longValue()) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                // The reply is a copy of the worker's result, made through its string form, with
                // the effective range added, plus from, to and customerId when set.
                payload = new JSONObject(searchResult.toString()).put("range", query.range);
                String from = query.from;
                if (from != null) {
                    payload.put("from", from);
                }
                String to = query.to;
                if (to != null) {
                    payload.put("to", to);
                }
                String customer = query.customer;
                if (customer != null) {
                    payload.put("customerId", customer);
                }
                Map matches = state != null ? state.matches : null;
                Map details = state != null ? state.details : null;
                // A more request keeps its scope token while a new search gets a random one. The
                // result token is left empty here, this page's matches are appended to earlier
                // ones, and cached details carry over.
                newState = new LookupState2(state != null ? state.scope : Utils.randomUuid(), "", query, newPage,
                        totalNumber.longValue(), searchResult.getBoolean("hasMore"),
                        MapUtils.plus(matches == null ? EmptyMap.INSTANCE : matches, map),
                        details == null ? EmptyMap.INSTANCE : details, null);
            } else if (op.equals("documentDetail")) {
                // The requested sale must be among the matches gathered by search pages in this
                // scope.
                checkScope(activeState, this, body);
                MatchRecord target = (MatchRecord) activeState.matches.get(saleId);
                if (target == null) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                JSONObject detail = invokeOp(activeWorker, requestId, this, activeGeneration, "sale",
                        new SaleRecordWriter(target, 0));
                // The worker's sale must echo the customer, sale id and bill number of the stored
                // match.
                if (!Intrinsics.areEqual(detail.opt("customerId"), target.customer)
                        || !Intrinsics.areEqual(detail.opt("saleId"), target.matchId)
                        || !Intrinsics.areEqual(detail.opt("billNo"), target.number)) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                // put changes detail itself, so the cached string below also includes
                // ticketPreviewAvailable.
                payload = new JSONObject().put("item", detail.put("ticketPreviewAvailable", true));
                Map cachedDetail = Collections.singletonMap(target.matchId, detail.toString());
                // The new state caches only this sale's detail, keyed by its sale id.
                newState = LookupState2.copy(activeState, null, cachedDetail, null, 383);
            } else {
                checkScope(activeState, this, body);
                MatchRecord target = (MatchRecord) activeState.matches.get(saleId);
                if (target == null) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                // Receipt and logistics need the detail cached by documentDetail for this same
                // saleId; opening sale A and then asking for sale B's receipt fails here.
                String cached = (String) activeState.details.get(saleId);
                if (cached == null) {
                    fail("LOOKUP_RESULTS_CHANGED");
                }
                JSONObject detail = new JSONObject(cached);
                // The ticket preview must echo customer, document id and kind "sale", and must
                // carry a string html.
                if (op.equals("documentReceipt")) {
                    JSONObject details = invokeOp(activeWorker, requestId, this, activeGeneration,
                            "ticket_preview", new SaleRecordWriter(target, 1));
                    Object opt = details.opt("html");
                    String result = opt instanceof String ? (String) opt : null;
                    if (!Intrinsics.areEqual(details.opt("customerId"), target.customer)
                            || !Intrinsics.areEqual(details.opt("documentId"), target.matchId)
                            || !Intrinsics.areEqual(details.opt("kind"), "sale") || result == null) {
                        fail("LOOKUP_RESULTS_CHANGED");
                    }
                    // The html must take 1 to 131072 bytes in UTF-8; empty html fails.
                    byte[] bytes = result.getBytes(Charsets.UTF_8);
                    int length = bytes.length;
                    if (1 > length || length >= 131073) {
                        fail("LOOKUP_RESULTS_CHANGED");
                    }
                    payload = new JSONObject().put("item", details);
                } else {
                    // The worker is asked only when the cached detail's orderHeader lists
                    // logistics; otherwise a reply with a null shipment is built locally from the
                    // stored match.
                    JSONObject header = detail.optJSONObject("orderHeader");
                    JSONArray logistics = header != null ? header.optJSONArray("logistics") : null;
                    JSONObject item2;
                    if (logistics != null && logistics.length() != 0) {
                        item2 = invokeOp(activeWorker, requestId, this, activeGeneration, "sale_logistics",
                                new SaleRecordWriter(target, 2));
                    } else {
                        item2 = new JSONObject().put("customerId", target.customer).put("documentId", target.matchId)
                                .put("shipment", JSONObject.NULL);
                    }
                    // Either reply must name the stored customer and document.
                    if (!Intrinsics.areEqual(item2.opt("customerId"), target.customer)
                            || !Intrinsics.areEqual(item2.opt("documentId"), target.matchId)) {
                        fail("LOOKUP_RESULTS_CHANGED");
                    }
                    payload = new JSONObject().put("item", item2);
                }
                // Receipt and logistics leave the state unchanged.
                newState = activeState;
            }
            payload.put("accountSetId", this.accountSetId);
            // The hub receives the single item for detail, receipt and logistics, and the whole
            // payload for search pages.
            JSONObject optJSONObject = payload.optJSONObject("item");
            hub.collectLookupValues("documentRead", optJSONObject == null ? payload : optJSONObject);
            // The generation is checked again after the hub call. The new state is handed to
            // CacheEntry with the expected generation and prior state, not stored
            // here.
            checkGeneration(this, requestId, activeGeneration);
            // Every reply gets a fresh random result token, while the scope token comes from the
            // new state.
            String resultToken = UUID.randomUUID().toString();
            JSONObject response = Utils.jsonOf("status", "OK").put("scopeToken", newState.scope)
                    .put("resultToken", resultToken).put("data", payload);
            return new LookupResult(response, new CacheEntry(this, requestId, activeGeneration,
                    activeState, newState, resultToken, op));
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rejects requests on a closed session or at or below the accepted request floor.
    public final void ensureCurrent(long requestId) {
        if (this.closed || requestId <= this.requestFloor) {
            fail("LOOKUP_SCOPE_CHANGED");
        }
    }

    /**
     * Only the first call has an effect. Under the lock it marks the session closed, bumps the
     * generation so in-flight requests fail their next check, clears the scope and detaches the
     * worker; the worker is released after leaving the lock.
     */
    @Override
    public final void close() throws IOException {
        ResourceHandle activeWorker;
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.generation += 1L;
            this.scope = null;
            activeWorker = this.worker;
            this.worker = null;
        }
        if (activeWorker != null) {
            // An AutoCloseable worker is closed, and no other release is tried.
            if (activeWorker instanceof AutoCloseable) {
                ((ProductsResult) activeWorker).close();
                return;
            }
            // The common pool is never shut down. Other executors get shutdown and are awaited in
            // one-day steps until they terminate; the first interrupt escalates to shutdownNow,
            // and the thread's interrupt flag is restored after the wait.
            if (activeWorker instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) activeWorker;
                if (service != ForkJoinPool.commonPool()) {
                    boolean isTerminated = service.isTerminated();
                    if (!isTerminated) {
                        service.shutdown();
                        boolean interrupted = false;
                        while (!isTerminated) {
                            try {
                                isTerminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException interruption) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else {
                // Android handles are recycled or released; any other worker type only reaches
                // Logger2.logFallback.
                if (activeWorker instanceof TypedArray) {
                    ((TypedArray) activeWorker).recycle();
                    return;
                }
                if (activeWorker instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) activeWorker).release();
                    return;
                }
                if ((Object) activeWorker instanceof MediaDrm) {
                    ((MediaDrm) (Object) activeWorker).release();
                    return;
                }
                Logger2.logFallback();
            }
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause. It never
        // returns, so callers write throw rethrow(e) to satisfy the compiler.
        throw (T) thrown;
    }
}
