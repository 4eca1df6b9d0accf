/*
 * Routes lookup and share requests from a remote call session to whichever backend the constructor
 * could build for the account and its route map, on a single worker thread, and posts each answer
 * back on the main looper. The constructor tries up to four handlers (primary, secondary, tertiary
 * and coupon), each only when the request descriptor, route map and credentials match, and marks
 * the handler unavailable when a known backend could not be built. request() cancels the previous
 * call, which moves the request counter on, arms a 65 second timeout and submits a task.
 * processRequest() picks a branch by action and checks after each backend call that the id and
 * signed-in account are unchanged. cancel() and close() pass the cancelled id to the handlers so
 * that late results are dropped.
 */
package app.lookup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.account.AccountClient;
import app.account.AccountCredential;
import app.account.AccountParser;
import app.bridge2.RequestTask;
import app.camera2.Utils;
import app.core.LookupClient;
import app.customer.BridgeTask;
import app.dalberel.AccountProvider;

import app.dalberel.ShareKind;
import app.http.ActionLambda;
import app.ime.input.RemoteCallSession;
import app.ime.input.StateUpdateCallback;
import app.ime.input.ValidityCheckSupplier;
import app.media.MediaHub;
import app.keyboard.ProductRequestTask;
import app.octopus.AccountException;
import app.octopus.RequestHandler;
import app.platform2.PlatformChannelHandler;
import app.profile.LookupRequestParser;
import action.ActionButton;
import app.platform.PluginUtils;
import util.AppUtils;
import app.task.CallbackDispatch;
import app.task.FieldTree;
import app.task.ImportCallback;
import app.task.LayerSpec;
import scheduling.CacheEntry;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import net.melroro.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * request, cancel, close and onEvent are the session entry points; processRequest, isCurrent and
 * isRequestCurrent are static helpers that take the handler explicitly.
 */
public final class LookupHandler implements RemoteCallSession {
    /**
     * Set by close() and never cleared; volatile because isCurrent may read it on the executor
     * thread while another thread writes it.
     */
    public volatile boolean closed;
    /**
     * Future of the last submitted task; cancel() cancels it without interrupting and then clears
     * it.
     */
    public Future pendingTask;
    /**
     * Timeout runnable posted on mainHandler for the current request; cancel() removes it from the
     * handler and clears the field.
     */
    public CacheEntry timeoutTask;
    public CallbackDispatch listener;
    /**
     * Created by reflection the first time the last-resort branch of processRequest runs, then
     * reused for later requests.
     */
    public RequestHandler dynamicHandler;
    /**
     * Copy of the last OK response that had no continuation; the prepareImages fallback requires
     * its scopeToken and resultToken to equal the request's, and a results reset clears it.
     */
    public JSONObject lastResult;
    public final Context context;
    public final BackendDescriptor request;
    /**
     * Maps action keys to the action names sent by the caller; several constructor branches
     * require it to equal a fixed route set exactly.
     */
    public final Map actionMap;
    public final String actionName;
    public final String requestKey;
    public final MediaHub account;
    public final ValidityCheckSupplier primaryBackend;
    public final ValidityCheckSupplier fallbackBackend;
    public final LookupErrorCodes resultCollector;
    public final FieldTree registry;
    /**
     * Each handler is null unless its constructor branch matched, and none is replaced after
     * construction.
     */
    public final LookupRemote primaryHandler;
    public final LookupService secondaryHandler;
    public final LookupSession3 tertiaryHandler;
    public final LookupClient couponHandler;
    public final Handler mainHandler;
    public final ThreadPoolExecutor executor;
    /**
     * Current request id: cancel() increments it, so any id taken earlier no longer matches and
     * isCurrent rejects its results.
     */
    public final AtomicLong requestCounter;
    /**
     * Disposable for an in-flight call; cancel() swaps it for null before disposing, so it is
     * disposed by at most one caller.
     */
    public final AtomicReference activeCall;
    /**
     * True when no usable backend exists; every current processRequest call then answers
     * LOOKUP_UNAVAILABLE.
     */
    public final boolean noBackend;
    /**
     * Non-null only when there is neither a primary nor a tertiary handler but the descriptor has
     * a result schema; it remembers OK responses so prepareImages can be served from cache.
     */
    public final PlatformChannelHandler reporter;

    /**
     * Builds each backend handler from the descriptor, the route map and the AccountCredential
     * held in account.secondary, then checks the scheme and computes noBackend. URISyntaxException
     * escapes when slhDirectBase is not a valid URI, and a request type that differs from the
     * credential provider type ends in ACCOUNT_SCHEME_MISMATCH.
     */
    public LookupHandler(
            Context context,
            BackendDescriptor request,
            Map actionMap,
            String actionName,
            String requestKey,
            MediaHub account,
            ValidityCheckSupplier primaryBackend,
            ValidityCheckSupplier fallbackBackend,
            FieldTree registry
    ) throws URISyntaxException {
        // The HTTP client is built but not kept.
        bc.s_2 clientBuilder = new bc.s_2();
        clientBuilder.h = false;
        clientBuilder.i = false;
        clientBuilder.j = bc.b_2.c;
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.x = cc.b_2.b(15L, unit);
        clientBuilder.y = cc.b_2.b(30L, unit);
        clientBuilder.z = cc.b_2.b(30L, unit);
        clientBuilder.a(60L, unit);
        new bc.t_2(clientBuilder);

        LookupErrorCodes resultCollector = new LookupErrorCodes();

        LookupSession2 productSession;
        LookupFacade facade;
        // The sspd facade is tried first and only for the exact search/more route set;
        // createSspdBackend returning null leaves facade null and moves on to the credential-based
        // path.
        if (actionMap.equals(xa.x_2.M(new wa.d_2("search", "search"), new wa.d_2("more", "more")))
                && (productSession = LookupRequestParser.createSspdBackend(context, request, account, primaryBackend, true, false)) != null) {
            facade = new LookupFacade(productSession);
        } else {
            facade = null;
        }

        LookupRemote primary;
        if (facade != null) {
            primary = facade;
        } else {
            // Credential-based primary: the request type must equal the credential's provider type
            // and the route set must again be exactly search/more.
            String requestType = request.type;
            AccountCredential creds = (AccountCredential) account.secondary;
            String credsProviderType = creds.providerType;
            String credsServerUrl = creds.serverUrl;
            primary = null;
            if (requestType.equals(credsProviderType)
                    && actionMap.equals(xa.x_2.M(new wa.d_2("search", "search"), new wa.d_2("more", "more")))) {
                // Only the slh type builds a primary here; any other type leaves primary null.
                boolean slh = requestType.equals("slh");
                if (slh) {
                    String category = slh ? "dev.octopus.ime.extension.commerce.backend.slh.SlhProductBackend"
                            : "dev.octopus.ime.extension.commerce.backend.WorkphoneProductBackend";
                    // For type slh this is api/workphone/keyboard/slh/, so the expected routes
                    // become api/workphone/keyboard/slh/context and
                    // api/workphone/keyboard/slh/search.
                    String expectedPath = "api/workphone/keyboard/" + requestType + "/";

                    // The schema the descriptor must carry; the non-slh variant keeps every field
                    // of SEARCH_SPEC but puts the four product fields in the fifth constructor
                    // argument.
                    ResultSchema expectedSchema;
                    if (slh) {
                        expectedSchema = SlhProductLookup.SEARCH_SPEC;
                    } else {
                        ResultSchema base = SlhProductLookup.SEARCH_SPEC;
                        List productFields = xa.l_2.R(new String[]{"styleCode", "styleName", "salePrice", "priceKind"});
                        String baseAction = base.action;
                        String baseItems = base.items;
                        String baseId = base.id;
                        String baseInsert = base.insert;
                        List baseImages = base.imageFields;
                        String baseTotal = base.total;
                        String baseScopeAction = base.scopeAction;
                        List baseScopeFields = base.scopeFields;
                        expectedSchema = new ResultSchema(baseAction, baseItems, baseId, baseInsert, productFields,
                                baseImages, baseTotal, baseScopeAction, baseScopeFields);
                    }

                    // Class name, route map, schema and image paths must all match before anything
                    // is built; a mismatch in any one leaves primary null.
                    if (request.className.equals(category)) {
                        Map routeMap = request.routes;
                        wa.d_2[] routePairs = new wa.d_2[2];
                        routePairs[0] = new wa.d_2("context", expectedPath.concat("context"));
                        routePairs[1] = new wa.d_2("search", expectedPath.concat("search"));

                        if (routeMap.equals(xa.x_2.M(routePairs)) && kb.i_2.a(request.schema, expectedSchema)
                                && kb.i_2.a(request.imagePaths, SlhProductLookup.IMAGE_PATHS)) {
                            ConditionSupplier lifecycle = new ConditionSupplier(2, context, account);
                            if (slh) {
                                String slhDirectBase = creds.slhDirectBase;
                                // Without a direct base URL no primary is built, which later
                                // counts as a failed setup for the slh product backend class.
                                if (slhDirectBase != null) {
                                    URI slhUri = new URI(slhDirectBase);
                                    BridgeTask task = new BridgeTask(slhUri, account, creds, lifecycle, 12);
                                    primary = new SlhProductLookup(account, task);
                                }
                            } else {
                                // When environmentOf yields null for the server URL, no primary is
                                // built.
                                String workphoneEnv = AccountParser.environmentOf(credsServerUrl);
                                if (workphoneEnv != null) {
                                    String host = pb.h_2.v0(credsServerUrl, "/workphone/");
                                    ProductRequestTask task = new ProductRequestTask(host, account, creds, workphoneEnv, lifecycle, 2);
                                    primary = new SlhProductLookup(account, task);
                                }
                            }
                        }
                    }
                }
            }
        }

        LookupSession2 querySession;
        LookupService secondary;
        // The QueryGateway needs the four-entry route set search, more, select and analysis plus a
        // non-null sspd session.
        if (actionMap.equals(xa.x_2.M(new wa.d_2("search", "search"), new wa.d_2("more", "more"),
                new wa.d_2("select", "select"), new wa.d_2("analysis", "analysis")))
                && (querySession = LookupRequestParser.createSspdBackend(context, request, account, primaryBackend, false, false)) != null) {
            secondary = new QueryGateway(querySession);
        } else {
            secondary = null;
        }

        // Credential-based secondary, tried only when the gateway was not built and the request
        // type equals the provider type.
        if (secondary == null) {
            String requestType = request.type;
            AccountCredential creds = (AccountCredential) account.secondary;
            String credsProviderType = creds.providerType;
            String credsServerUrl = creds.serverUrl;
            if (requestType.equals(credsProviderType)) {
                boolean slhServiceFamily = requestType.equals("slh");
                if (slhServiceFamily) {
                    // The special case needs the exact photo backend descriptor together with
                    // allRoutes, and on its own it also turns on the full action set.
                    boolean isSpecialSlhService = slhServiceFamily && request.equals(CustomerLookup.slhPhotoBackend)
                            && actionMap.equals(CustomerLookup.allRoutes);
                    Object baseActions = slhServiceFamily ? CustomerLookup.insightOrderRoutes : CustomerLookup.customerRoutes;
                    // The extended route set is built from the insight order routes and the sale
                    // order routes; fullActions also accepts that set with the sale ticket routes
                    // built on top.
                    LinkedHashMap extendedActionMap = xa.x_2.P((Map) baseActions, (Map) CustomerLookup.saleOrderRoutes);
                    boolean fullActions = isSpecialSlhService
                            || slhServiceFamily && actionMap.equals(xa.x_2.P(extendedActionMap, (Map) CustomerLookup.saleTicketRoutes));
                    boolean extendedActions = slhServiceFamily && (actionMap.equals(extendedActionMap) || fullActions);
                    // Either the special case holds, or the descriptor is the slh backend and the
                    // routes are the base set or one of the larger sets.
                    if (isSpecialSlhService
                            || request.equals(slhServiceFamily ? CustomerLookup.slhBackend : CustomerLookup.workphoneBackend)
                            && (actionMap.equals(baseActions) || extendedActions)) {
                        if (!slhServiceFamily) {
                            String workphoneEnv = AccountParser.environmentOf(credsServerUrl);
                            if (workphoneEnv != null) {
                                String workphoneServiceBase = pb.h_2.v0(credsServerUrl, "/workphone/");
                                ActionLambda workphoneServiceHolder = new ActionLambda(workphoneServiceBase, account, creds,
                                        workphoneEnv, context);
                                secondary = new CustomerLookup(workphoneServiceHolder);
                            }
                        } else {
                            // An slh secondary needs slhDirectBase; the accountSetId from the
                            // credential scope and both action flags go to CustomerLookup2.
                            String slhBase = creds.slhDirectBase;
                            if (slhBase != null) {
                                URI slhUri = new URI(slhBase);
                                String accountSetId = (String) xa.x_2.J(creds.scope, "accountSetId");
                                SharedCustomersFactory customersFactory = new SharedCustomersFactory(slhUri, creds, context, account, 0);
                                secondary = new CustomerLookup2(accountSetId, extendedActions, fullActions, customersFactory);
                            }
                        }
                    }
                }
            }
        }

        AccountCredential credentials = (AccountCredential) account.secondary;
        String slhServiceBase;
        LookupSession3 tertiary;
        // Tertiary document handler: built only for the document search descriptor with its exact
        // routes, an slh provider and a direct base URL.
        if (request.equals(DocumentLookupRoutes.documentSearch) && actionMap.equals(DocumentLookupRoutes.searchRoutes)
                && kb.i_2.a(credentials.providerType, "slh") && (slhServiceBase = credentials.slhDirectBase) != null) {
            URI slhServiceUri = new URI(slhServiceBase);
            String accountSetId = (String) xa.x_2.J(credentials.scope, "accountSetId");
            SharedCustomersFactory customerFactory = new SharedCustomersFactory(slhServiceUri, credentials, context, account, 1);
            tertiary = new LookupSession3(accountSetId, customerFactory);
        } else {
            tertiary = null;
        }

        // Starts as true and is cleared further down only when a backend is judged usable.
        boolean noBackend = true;
        LookupSession2 couponSession;
        LookupClient coupon;
        // Coupon handler: three-entry route set search, more and select, with createSspdBackend
        // called with its last flag set.
        if (actionMap.equals(xa.x_2.M(new wa.d_2("search", "search"), new wa.d_2("more", "more"),
                new wa.d_2("select", "select")))
                && (couponSession = LookupRequestParser.createSspdBackend(context, request, account, primaryBackend, false, true)) != null) {
            coupon = new LookupClient(couponSession, 1);
        } else {
            coupon = null;
        }

        String className = request.className;
        this.context = context;
        this.request = request;
        this.actionMap = actionMap;
        this.actionName = actionName;
        this.requestKey = requestKey;
        this.account = account;
        this.primaryBackend = primaryBackend;
        this.fallbackBackend = fallbackBackend;
        this.resultCollector = resultCollector;
        this.registry = registry;
        this.primaryHandler = primary;
        this.secondaryHandler = secondary;
        this.tertiaryHandler = tertiary;
        this.couponHandler = coupon;

        String requestType = request.type;
        // The check runs after the handlers are built, so a mismatching request type still ends
        // the constructor through fail().
        if (!requestType.equals(credentials.providerType)) {
            // fail() does not return normally.
            Utils.fail("ACCOUNT_SCHEME_MISMATCH");
            throw null;
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        // One worker thread with a one-slot queue; request() calls cancel() first, which cancels
        // and purges any queued task, so the new task at most waits behind one that is still
        // running.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(1);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.requestCounter = new AtomicLong();
        this.activeCall = new AtomicReference<>();

        // An sspd request with none of the primary, secondary or coupon handlers keeps noBackend
        // true; every other case goes on to the failure test.
        if (!requestType.equals("sspd") || primaryHandler != null || secondaryHandler != null || couponHandler != null) {
            // A known backend whose handler could not be set up stays unavailable.
            boolean setupFailed = primaryHandler == null
                    && className.equals("dev.octopus.ime.extension.commerce.backend.slh.SlhProductBackend")
                    || secondaryHandler == null
                    && (className.equals(CustomerLookup.slhBackend.className)
                    || className.equals(CustomerLookup.workphoneBackend.className)
                    && AccountParser.environmentOf(credentials.serverUrl) != null);
            // Because && binds tighter than ||, setupFailed holds when the slh product class lacks
            // a primary, or when a secondary is missing for the slh customer class or for the
            // workphone class with a derivable environment; even without a failure, the slh
            // document class also needs a tertiary. Example: an slh product backend whose
            // credential has no slhDirectBase leaves primary null, so setupFailed is true and
            // noBackend stays true.
            if (!setupFailed && (tertiaryHandler != null
                    || !className.equals("dev.octopus.ime.extension.commerce.backend.slh.SlhDocumentBackend"))) {
                noBackend = false;
            }
        }
        this.noBackend = noBackend;

        ResultSchema schema;
        PlatformChannelHandler channelHandler;
        // The reporter is only built when no primary or tertiary handler can serve prepareImages
        // and there is a schema to remember results against.
        if (primaryHandler == null && tertiaryHandler == null && !noBackend && (schema = request.schema) != null) {
            channelHandler = new PlatformChannelHandler(schema);
        } else {
            channelHandler = null;
        }
        this.reporter = channelHandler;
    }

    /**
     * A request stays current while the handler is open, no later cancel() has moved the counter
     * past its id, and the account key reported by AccountClient still equals account.primary.
     * Example: request id 5 stops being current as soon as the next request's cancel() moves the
     * counter to 6.
     */
    public static final boolean isCurrent(LookupHandler lookupHandler, long requestId) {
        if (!lookupHandler.closed && lookupHandler.requestCounter.get() == requestId) {
            Context context = lookupHandler.context;
            String accountKey = (String) lookupHandler.account.primary;
            if (kb.i_2.a(AccountClient.getCurrentStatus(context).accountKey(), accountKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles one request: checks currency, dispatches on the action, turns an AccountException
     * reason into the status, maps other failures to fixed statuses, logs the outcome and, if
     * still current, posts a ResponseDispatcher to the main thread. failureKind is set only in the
     * Exception and LinkageError cases; continuation carries any follow-up callback a backend
     * returns.
     */
    public static final void processRequest(LookupHandler lookupHandler, String action, JSONObject requestData,
            long requestId, CacheEntry cacheEntry, ImportCallback importCallback) {
        try {
            FieldTree registry = lookupHandler.registry;
            String requestKey = lookupHandler.requestKey;
            LookupSession3 tertiary = lookupHandler.tertiaryHandler;
            MediaHub account = lookupHandler.account;
            LookupService secondary = lookupHandler.secondaryHandler;
            Context context = lookupHandler.context;
            BackendDescriptor request = lookupHandler.request;
            PlatformChannelHandler reporter = lookupHandler.reporter;
            LookupRemote primary = lookupHandler.primaryHandler;
            LookupClient coupon = lookupHandler.couponHandler;
            Map actionMap = lookupHandler.actionMap;
            // A request cancelled before it starts produces no response and no telemetry.
            if (!isCurrent(lookupHandler, requestId)) {
                return;
            }
            // Per-request state built from the descriptor's image sources; it goes to the backends
            // and the account provider, and OK data is recorded into it through
            // collectLookupValues.
            MediaHub session = new MediaHub(request.getImageSources());
            AccountProvider accountProvider = new AccountProvider(lookupHandler, session, requestId);
            kb.p_2 failureKind = new kb.p_2();
            kb.p_2 continuation = new kb.p_2();
            JSONObject response;
            try {
                // Each branch either throws or assigns response and breaks out of this block, so
                // the order of the checks decides which branch an action reaches.
                lookup: {
                    if (lookupHandler.noBackend) {
                        throw new AccountException("LOOKUP_UNAVAILABLE");
                    }

                    // couponDetails needs a coupon handler and an sspd provider; otherwise the
                    // action falls through to the later checks.
                    if (kb.i_2.a(action, "couponDetails") && coupon != null
                            && kb.i_2.a(((AccountCredential) account.secondary).providerType, "sspd")) {
                        if (coupon == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        JSONObject data = coupon.lookupCoupon(requestData, requestId);
                        // Results that arrive after a cancel or an account change are replaced by
                        // LOOKUP_SCOPE_CHANGED instead of being returned.
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        response = new JSONObject().put("status", "OK").put("data", data);
                        break lookup;
                    }

                    // productDetail needs a primary handler and a direct slh base; a missing or
                    // non-string productId is answered with LOOKUP_REQUEST_INVALID.
                    if (kb.i_2.a(action, "productDetail") && lookupHandler.supportsProductDetails()) {
                        Object productValue = requestData.opt("productId");
                        String productId = productValue instanceof String ? (String) productValue : null;
                        if (productId == null) {
                            throw new AccountException("LOOKUP_REQUEST_INVALID");
                        }
                        if (primary == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        JSONObject data = primary.fetchLocal(requestId, productId, requestData);
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        response = new JSONObject().put("status", "OK").put("data", data);
                        break lookup;
                    }

                    // Share preparation has three forms chosen by shareAction: couponCard,
                    // receiptCard, and anything else, which is treated as a statement.
                    if (kb.i_2.a(action, "prepareBusinessShare")) {
                        if (kb.i_2.a(requestData.opt("shareAction"), "couponCard")) {
                            if (coupon == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            JSONObject share = coupon.prepareShare(requestData, requestId);
                            if (!isRequestCurrent(lookupHandler, requestId)) {
                                throw new AccountException("LOOKUP_SCOPE_CHANGED");
                            }
                            // get() rather than opt(): a missing scopeToken or resultToken raises
                            // JSONException, which the generic catch turns into
                            // LOOKUP_UPSTREAM_UNAVAILABLE.
                            JSONObject result = new JSONObject()
                                    .put("status", "OK")
                                    .put("scopeToken", requestData.get("scopeToken"))
                                    .put("resultToken", requestData.get("resultToken"));
                            JSONObject payload = share.getJSONObject("payload");
                            response = result.put("payload", PluginUtils.addWechatCover(context, payload, ShareKind.COUPON))
                                    .put("storeId", share.getString("storeId"));
                            break lookup;
                        }
                        boolean receipt = kb.i_2.a(requestData.opt("shareAction"), "receiptCard");
                        ActionButton card;
                        // Statements need CustomerLookup2 with a direct base and the full
                        // allRoutes set; otherwise the share is LOOKUP_UNAVAILABLE.
                        if (!receipt) {
                            if (!lookupHandler.supportsSlhStatements()
                                    || !kb.i_2.a(actionMap, CustomerLookup.allRoutes)) {
                                throw new AccountException("LOOKUP_UNAVAILABLE");
                            }
                            if (secondary == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            card = AppUtils.buildStatementCard(secondary.lookupRemote(requestData, requestId, session),
                                    ((AccountCredential) account.secondary).scope);
                        } else {
                            // Receipts go to the tertiary handler when it exists and a direct base
                            // is set; otherwise they need the same conditions as statements and
                            // use the secondary's offline lookup.
                            boolean useTertiary = tertiary != null && ((AccountCredential) account.secondary).slhDirectBase != null;
                            JSONObject receiptData;
                            if (!useTertiary) {
                                if (!lookupHandler.supportsSlhStatements()
                                        || !kb.i_2.a(actionMap, CustomerLookup.allRoutes)) {
                                    throw new AccountException("LOOKUP_UNAVAILABLE");
                                }
                                if (secondary == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                receiptData = secondary.lookupOffline(requestData, requestId, session);
                            } else {
                                if (tertiary == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                receiptData = tertiary.shareReceipt(requestData, requestId, session);
                            }
                            card = AppUtils.buildInvoiceCard(receiptData, ((AccountCredential) account.secondary).scope);
                        }
                        // One currency check covers both card paths, made after the card has been
                        // built.
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        JSONObject result = new JSONObject()
                                .put("status", "OK")
                                .put("scopeToken", requestData.get("scopeToken"))
                                .put("resultToken", requestData.get("resultToken"));
                        JSONObject payload = new JSONObject(card.payload);
                        ShareKind kind = receipt ? ShareKind.RECEIPT : ShareKind.STATEMENT;
                        response = result.put("payload", PluginUtils.addWechatCover(context, payload, kind))
                                .put("storeId", card.shopId);
                        break lookup;
                    }

                    if (kb.i_2.a(action, "prepareDalbeRel")) {
                        // With no requestKey configured the query is read from the empty key; a
                        // missing or non-string value is rejected as LOOKUP_REQUEST_INVALID.
                        Object queryValue = requestData.opt(requestKey == null ? "" : requestKey);
                        String query = queryValue instanceof String ? (String) queryValue : null;
                        if (query == null) {
                            throw new AccountException("LOOKUP_REQUEST_INVALID");
                        }
                        // A null dalbeRel result, like a missing primary handler, answers
                        // LOOKUP_UNAVAILABLE.
                        if (primary != null) {
                            // The share object must hold code and shop; getString throws
                            // JSONException when either is missing, which ends as
                            // LOOKUP_UPSTREAM_UNAVAILABLE.
                            JSONObject share = primary.submit(requestId, query, requestData);
                            if (share != null) {
                                if (!isRequestCurrent(lookupHandler, requestId)) {
                                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                                }
                                response = new JSONObject().put("status", "OK")
                                        .put("scopeToken", requestData.get("scopeToken"))
                                        .put("resultToken", requestData.get("resultToken"))
                                        .put("text", share.getString("code"))
                                        .put("storeId", share.getString("shop"));
                                break lookup;
                            }
                        }
                        throw new AccountException("LOOKUP_UNAVAILABLE");
                    }

                    // The configured action name and prepareImages share one path, and images is
                    // true only for prepareImages.
                    if (kb.i_2.a(action, lookupHandler.actionName) || kb.i_2.a(action, "prepareImages")) {
                        Object queryValue = requestData.opt(requestKey == null ? "" : requestKey);
                        String query = queryValue instanceof String ? (String) queryValue : null;
                        if (query == null) {
                            throw new AccountException("LOOKUP_REQUEST_INVALID");
                        }
                        boolean images = kb.i_2.a(action, "prepareImages");
                        // With a primary handler the text is built remotely; without one the
                        // answer must come from the remembered last result.
                        if (primary != null) {
                            String text = primary.queryRemote(requestId, query, requestData, images);
                            if (!isRequestCurrent(lookupHandler, requestId)) {
                                throw new AccountException("LOOKUP_SCOPE_CHANGED");
                            }
                            response = new JSONObject().put("status", "OK")
                                    .put("scopeToken", requestData.get("scopeToken"))
                                    .put("resultToken", requestData.get("resultToken"))
                                    .put("text", text);
                            break lookup;
                        }
                        JSONObject last = lookupHandler.lastResult;
                        // lastResult is null after a reset or before any OK response without
                        // continuation, so there is nothing to prepare from.
                        if (last == null) {
                            throw new AccountException("LOOKUP_RESULTS_CHANGED");
                        }
                        // Both tokens must equal the request's, so a request made against an older
                        // result set is rejected.
                        for (String key : (List<String>) xa.l_2.R(new String[]{"scopeToken", "resultToken"})) {
                            if (!kb.i_2.a(last.opt(key), requestData.opt(key))) {
                                throw new AccountException("LOOKUP_SCOPE_CHANGED");
                            }
                        }
                        if (reporter != null) {
                            // prepareFromCache() does not return normally.
                            reporter.prepareFromCache(query, images, new StateUpdateCallback(9, requestId, lookupHandler));
                            throw null;
                        }
                        throw new AccountException("LOOKUP_REQUEST_INVALID");
                    }

                    // Every other action must be one of the route map's values.
                    if (!actionMap.values().contains(action)) {
                        throw new AccountException("LOOKUP_REQUEST_INVALID");
                    }

                    // Only the first key mapped to this action is consulted; if the registry says
                    // that key resets results, cached state is dropped before the backend call.
                    for (Map.Entry entry : (Set<Map.Entry>) actionMap.entrySet()) {
                        String key = (String) entry.getKey();
                        if (kb.i_2.a((String) entry.getValue(), action) && registry.resetsResults(key)) {
                            if (reporter != null) {
                                reporter.reset();
                            }
                            lookupHandler.lastResult = null;
                            break;
                        }
                    }

                    // Backend priority for route actions: coupon, then tertiary, then secondary,
                    // then primary, then a handler loaded by class name.
                    if (coupon != null) {
                        PlatformChannelHandler result = coupon.query(requestId, action, requestData);
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        continuation.b = result.continuation();
                        response = (JSONObject) result.primaryState;
                    } else if (tertiary != null) {
                        LookupResult result = tertiary.readDocument(action, requestData, requestId, session);
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        continuation.b = result.getCallback();
                        response = result.json;
                    } else if (secondary != null) {
                        LookupResult result = secondary.openSession(action, requestData, requestId, session);
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        continuation.b = result.getCallback();
                        response = result.json;
                    } else if (primary != null) {
                        // Primary results are read before the currency check, and their data is
                        // also recorded under the search key.
                        PlatformChannelHandler result = primary.fetchRemote(requestId, action, requestData);
                        response = (JSONObject) result.primaryState;
                        if (!isRequestCurrent(lookupHandler, requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        JSONObject data = response.getJSONObject("data");
                        session.collectLookupValues("search", data);
                        continuation.b = result.continuation();
                    } else {
                        // The handler class must be a RequestHandler with a public no-argument
                        // constructor; a missing class or a bad cast ends as
                        // LOOKUP_UPSTREAM_UNAVAILABLE with EXTENSION_FAILURE, while a LinkageError
                        // gives LOOKUP_UNAVAILABLE with EXTENSION_LINKAGE.
                        RequestHandler handler = lookupHandler.dynamicHandler;
                        if (handler == null) {
                            handler = Class.forName(request.handlerClassName())
                                    .asSubclass(RequestHandler.class)
                                    .getConstructor().newInstance();
                            lookupHandler.dynamicHandler = handler;
                        }
                        // This branch has no currency check after the call; the check before
                        // posting still applies.
                        response = handler.handle(action, requestData, accountProvider);
                    }

                    // Only OK responses are remembered and recorded; any other status goes back
                    // unchanged.
                    if (kb.i_2.a(response.optString("status"), "OK")) {
                        if (reporter != null) {
                            reporter.remember(response);
                        }
                        // The single action key mapped to this action.
                        Iterator iterator = actionMap.entrySet().iterator();
                        Object match = null;
                        boolean found = false;
                        while (iterator.hasNext()) {
                            Object entry = iterator.next();
                            if (kb.i_2.a(((Map.Entry) entry).getValue(), action)) {
                                // A second key mapped to the same action throws, and so does
                                // finding none; both are caught as generic failures and answered
                                // with LOOKUP_UPSTREAM_UNAVAILABLE. Example: with search→search
                                // and more→more, action more matches only the key more.
                                if (found) {
                                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                                }
                                match = entry;
                                found = true;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        // The registry must hold a layer spec for the key, otherwise the OK
                        // response is turned into a generic failure.
                        LayerSpec layer = registry.getSpec((String) ((Map.Entry) match).getKey());
                        if (layer == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        JSONObject data = response.getJSONObject("data");
                        session.collectLookupValues((String) ((Map.Entry) match).getKey(), data);
                        // Responses that carry a continuation are not cached, so lastResult only
                        // holds complete result sets; the copy is parsed from the response's JSON
                        // text, so later changes to response do not reach it.
                        if (continuation.b == null) {
                            lookupHandler.lastResult = new JSONObject(response.toString());
                        }
                    }
                    if (!lookupHandler.supportsProductDetails()) {
                        // The response is replaced by a new object parsed from its own text.
                        response = new JSONObject(response.toString());
                    }
                }
            } catch (AccountException e) {
                // The exception's reason becomes the status directly, for example
                // LOOKUP_SCOPE_CHANGED.
                response = new JSONObject().put("status", e.getReason());
            } catch (Exception e) {
                failureKind.b = "EXTENSION_FAILURE";
                response = new JSONObject().put("status", "LOOKUP_UPSTREAM_UNAVAILABLE");
            } catch (LinkageError e) {
                failureKind.b = "EXTENSION_LINKAGE";
                response = new JSONObject().put("status", "LOOKUP_UNAVAILABLE");
            }
            // Logged for every outcome that got this far, for example backend_search_OK or
            // backend_search_LOOKUP_UNAVAILABLE.
            SlhPerfTelemetry.logIfAllowed("backend_" + action + "_" + response.optString("status"));
            // A request cancelled while it ran is dropped here, and no ResponseDispatcher is
            // posted for it.
            if (isCurrent(lookupHandler, requestId)) {
                lookupHandler.mainHandler.post(new ResponseDispatcher(lookupHandler, cacheEntry, action, failureKind, response,
                        continuation, importCallback, requestId));
            }
        } catch (Throwable thrown) {
            // Throwables escaping the catch blocks, such as a JSONException while building an
            // error response, are rethrown without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks currency, asks AccountClient whether the account is still active, then checks
     * currency again, so a cancel() or close() that lands during the account query is still seen.
     */
    public static final boolean isRequestCurrent(LookupHandler lookupHandler, long requestId) {
        return isCurrent(lookupHandler, requestId)
                && AccountClient.isActive(lookupHandler.context, (String) lookupHandler.account.primary)
                && isCurrent(lookupHandler, requestId);
    }

    /** Whether the account this handler was built for is still the signed-in one. */
    public final boolean isSignedIn() {
        // Unlike isCurrent, this ignores the request counter and asks isActive instead of
        // comparing the status key.
        return !closed && AccountClient.isActive(context, (String) account.primary);
    }

    public final boolean supportsSlhStatements() {
        // Statement shares, and receipt shares without a tertiary, need both the CustomerLookup2
        // handler and a direct slh base.
        return secondaryHandler instanceof CustomerLookup2 && ((AccountCredential) account.secondary).slhDirectBase != null;
    }

    public final boolean supportsProductDetails() {
        // Also decides whether processRequest replaces its final response with a parsed copy.
        return primaryHandler != null && ((AccountCredential) account.secondary).slhDirectBase != null;
    }

    @Override
    public final void cancel() {
        // getAndIncrement returns the id being cancelled. Example: counter 7 returns 7 and becomes
        // 8, so the handlers are told to drop request 7 and the next request gets id 8.
        long cancelled = requestCounter.getAndIncrement();
        CacheEntry timeout = this.timeoutTask;
        if (timeout != null) {
            mainHandler.removeCallbacks(timeout);
        }
        this.timeoutTask = null;
        Disposable call = (Disposable) activeCall.getAndSet(null);
        if (call != null) {
            call.dispose();
        }
        LookupRemote primary = this.primaryHandler;
        if (primary != null) {
            primary.cancel(cancelled);
        }
        LookupService secondary = this.secondaryHandler;
        if (secondary != null) {
            secondary.cancel(cancelled);
        }
        LookupSession3 tertiary = this.tertiaryHandler;
        if (tertiary != null) {
            ResourceHandle delegate;
            synchronized (tertiary.lock) {
                // Under the tertiary lock the floor only rises, and the generation advances when
                // the cancelled id is at or past the last id the tertiary handler saw; for example
                // floor 3 and cancelled 5 give floor 5.
                tertiary.requestFloor = Math.max(tertiary.requestFloor, cancelled);
                if (cancelled >= tertiary.lastRequestId) {
                    tertiary.generation += 1L;
                }
                delegate = tertiary.worker;
            }
            // The worker is read under the lock but cancelled after the lock is released.
            if (delegate != null) {
                ((ProductsResult) delegate).cancel(cancelled);
            }
        }
        LookupClient coupon = couponHandler;
        // The coupon handler's session is moved past the cancelled id.
        if (coupon != null) {
            ((LookupSession2) coupon.delegate).advance(cancelled);
        }
        Future pending = this.pendingTask;
        if (pending != null) {
            // false: a task that is already running is not interrupted; it learns of the cancel
            // through its currency checks.
            pending.cancel(false);
        }
        this.pendingTask = null;
        // Removes cancelled futures from the one-slot queue so that the next submit has room.
        executor.purge();
    }

    @Override
    public final void close() {
        try {
            // Makes close idempotent; closed is set before cancel(), so every isCurrent check from
            // here on fails.
            if (closed) {
                return;
            }
            closed = true;
            cancel();
            LookupRemote primary = this.primaryHandler;
            if (primary != null) {
                primary.close();
            }
            LookupService secondary = this.secondaryHandler;
            if (secondary != null) {
                secondary.close();
            }
            LookupSession3 tertiary = this.tertiaryHandler;
            if (tertiary != null) {
                tertiary.close();
            }
            LookupClient coupon = couponHandler;
            if (coupon != null) {
                coupon.close();
            }
            // shutdownNow interrupts a running task and discards queued ones; request() checks
            // closed and returns before submitting, so it does not reach the shut-down executor.
            executor.shutdownNow();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onEvent(CallbackDispatch listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    @Override
    public final void request(String action, JSONObject requestData, ImportCallback importCallback) throws JSONException {
        // Cancelling first gives this request a fresh id and clears the previous timeout, task and
        // in-flight call.
        cancel();
        if (closed) {
            return;
        }
        long requestId = requestCounter.get();
        // The data is copied through its JSON text, so the caller's object is not shared with the
        // worker.
        JSONObject requestCopy = new JSONObject(requestData.toString());
        CacheEntry timeout = new CacheEntry(2, requestId, this);
        timeoutTask = timeout;
        // The timeout fires after 65 seconds unless cancel() removes it first.
        mainHandler.postDelayed(timeout, 65000L);
        // The RequestTask carries the copy, the id, the timeout and the callback.
        pendingTask = executor.submit(new RequestTask(this, action, requestCopy, requestId, timeout, importCallback));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so no throws clause is needed
        // there; the unchecked cast lets the throwable through unchanged, and the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
