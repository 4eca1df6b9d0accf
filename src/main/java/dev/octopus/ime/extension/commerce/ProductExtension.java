/*
 * Drives a product lookup panel for a CustomerData session. createView resets the panel, builds or
 * reuses a LookupSession for the session's extension, restores a cached copy draft into the
 * dialog, creates the ProductLookupView and installs the dialog's move and resize listeners.
 * Asynchronous work is guarded by two counters: resetState raises generation, which
 * isCurrentRequest compares, and markIdle and clearPending raise requestSeq, which
 * fetchProductDetail hands to its reply handler. Most actions pass through runIfActive, which runs
 * them only while the session is active and tears the panel down if one throws.
 * fetchProductDetail, filterVisible and mapProducts turn the selection, allowedIds and itemCache
 * into the request and the rows the view shows.
 */
package dev.octopus.ime.extension.commerce;

import app.util3.AppUtils;

import app.account.AccountCredential;

import android.os.SystemClock;
import android.view.View;

import app.profile.LookupRequestParser;

import app.events.Callback;

import app.state.Logger2;

import app.channel.ChannelDispatcher;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jb.l_2;

import app.camera2.Utils;

import kb.i_2;

import app.lookup.CustomerLookup2;
import app.lookup.LookupHandler;
import app.lookup.LookupService;
import app.lookup.LookupSession;
import app.lookup.LookupSession2;
import app.lookup.QueryGateway;
import app.lookup.ReadyCheck;

import org.json.JSONException;
import org.json.JSONObject;

import app.octopus.CloseReason;
import app.octopus.CustomerNavigationSelection;
import app.octopus.DraftState;
import app.octopus.PanelController;
import app.octopus.ProductDetail;

import pb.h_2;
import pb.p_2;

import app.keyboard.AccessState;
import app.keyboard.ImageItem;
import app.keyboard.Product;
import app.keyboard.ProductLookupView;
import app.keyboard.CustomerSearchState;
import app.keyboard.StockStatus;

import app.ime.input.RemoteCallSession;

import app.task.Candidate;
import app.task.ControllerTask;
import app.task.CustomerData;
import app.task.KeypadPanel;
import app.task.BindingHelper;
import app.task.LookupDispatcher;
import app.task.ActionListener;
import app.task.PluginContextWrapper;
import app.task.BatchLambda;
import app.task.AccountToken;
import app.task.SnapshotController;
import app.task.ScopeValidator;
import task.TaskRunnable;
import app.task.DispatchRunnable;

import app.customer.ActionContinuation;
import app.customer.BridgeTask;
import app.customer.Continuation;
import app.customer.MediaBackup;
import app.customer.LookupState2;
import app.customer.MediaItem;
import app.customer.ProductActions;
import app.customer.CustomerLookupFunction;
import app.customer.ProductQueryCallback;
import app.customer.ProductLookupFunction;
import app.customer.SearchSession;
import app.customer.SearchMode;
import app.customer.GarmentImageLoader;
import app.customer.SwitchingLambda;

import xa.k_2;
import xa.m_2;
import xa.t_2;
import xa.x_2;

/**
 * State machine orchestrating the product/customer selection screen.
 *
 * <p>UI rendering lives in [ProductLookupView].</p>
 */
public final class ProductExtension extends PanelController {

    // ── scope guard ─────────────────────────────────────────────────────────
    public long generation = 0L;
    /**
     * Raised by resetState together with generation.
     */
    public long viewGeneration = 0L;
    public CustomerData session = null;
    /**
     * Set to LOADING by fetchProductDetail while a detail request is pending. markIdle turns
     * LOADING into IDLE, and clearPending sets it back to LEGACY.
     */
    public StockStatus loadState = StockStatus.LEGACY;

    // ── request sequencing ──────────────────────────────────────────────────
    public long requestSeq = 0L;

    // ── panel state ─────────────────────────────────────────────────────────
    public SearchSession headerState = new SearchSession(null);
    /**
     * Cleared by clearPending together with pageToken.
     */
    public ProductDetail pageState = null;
    /**
     * resetState replaces it, and bit 2 of refreshWith's flags reads its display as the keyword.
     */
    public CustomerSearchState tracker = new CustomerSearchState();
    /**
     * Keyed by product id, each value a list of MediaBackup that resolve reads. It is emptied
     * whenever the header is cleared.
     */
    public final LinkedHashMap itemCache = new LinkedHashMap();

    public String searchKeyword = null;
    public String pageToken = null;
    public AccessState dataSource = null;
    public boolean hasMore = false;
    public boolean hasResults = false;
    /**
     * filterVisible uses this set only while scopeKey matches the selected customerId. When it is
     * null, filterVisible returns t_2.a instead of filtering.
     */
    public Set allowedIds = null;
    public String scopeKey = null;
    /**
     * resetState puts this back to 15.
     */
    public int retryLimit = 15;
    /**
     * fetchProductDetail does nothing while this is null or when the session rejects it in
     * isValidFor.
     */
    public Candidate productSelection = null;
    public int pendingCount = 0;
    public int resultCount = 0;

    // view + ime host
    public ProductLookupView activeLoader = null;
    /**
     * resetState removes this runnable from activeLoader's queued callbacks before it drops the
     * view.
     */
    public TaskRunnable refreshTask = null;
    /**
     * resetState closes this handle and detaches it from the session, but only if the session
     * still holds the same instance.
     */
    public LookupSession lookupHandle = null;
    public boolean copyReserved = false;
    public PluginContextWrapper host = null;

    /**
     * resetState swaps in a new object, so code still holding the old lock no longer shares it
     * with code that takes the new one.
     */
    public Object lock = new Object();

    /**
     * Initial placeholder. createView replaces it with the dialog target's own state.
     */
    public DraftState inputState = new DraftState(0L, 31, false);

    // cache pre-fill
    public Continuation cachedEntry = null;
    /**
     * Key under which session.savedState() holds the cached copy draft as a Continuation.
     */
    public final String copyKey = "commerce.product.copy.ui.v1";

    // ── panel lifecycle ─────────────────────────────────────────────────────

    @Override
    public final void onBind(Callback contextRef) {
        // contextRef.action must be a PluginContextWrapper, or the cast throws. createView needs
        // this host and returns null without it.
        host = (PluginContextWrapper) contextRef.action;
    }

    @Override
    public final void onShow() {
        resetState();
    }

    @Override
    public final void onHide() {
        resetState();
        // The host is cleared after the reset, so createView returns null until onBind runs again.
        host = null;
    }

    @Override
    public final void onClose(CloseReason reason) {
        resetState();
    }

    @Override
    public final View createView(CustomerData session) throws URISyntaxException {
        // Resetting first raises generation, so callbacks from a previous view fail
        // isCurrentRequest.
        resetState();

        this.session = session;
        LookupDispatcher dispatcher = session.dispatcher;
        boolean retrying = dispatcher.retrying;
        LookupSession lookupOrNull;
        // A lookup is built only for an active, non-retrying session whose extension id is one of
        // the two listed. An existing session.lookupSession is reused as it is.
        if (session.lifecycle.isActive() && !retrying
                && xa.i_2.Y(new String[]{"commerce.product", "sspd.product"}).contains(dispatcher.extension.id)) {
            lookupOrNull = session.lookupSession;
            if (lookupOrNull == null) {
                RemoteCallSession endpoint = session.remoteCall;
                // Only a LookupHandler endpoint can build a lookup. Any other endpoint leaves the
                // panel without one.
                LookupHandler lh = endpoint instanceof LookupHandler ? (LookupHandler) endpoint : null;
                if (lh != null) {
                    // lastUsed and validator are shared by the ReadyCheck instances and the
                    // session built below.
                    ControllerTask lastUsed = new ControllerTask(session, 3);
                    ScopeValidator validator = new ScopeValidator(session, 1);
                    // Each break leaves lookupOrNull null, so nothing is stored on the session.
                    build:
                    {
                        if (lh.isSignedIn()) {
                            AccountCredential cred = (AccountCredential) lh.account.secondary;
                            String t = cred.providerType;
                            LookupService source;
                            // When i_2.a holds for "sspd", the SSPD backend wraps the query
                            // gateway, and a null backend means no lookup.
                            if (i_2.a(t, "sspd")) {
                                LookupSession2 be = LookupRequestParser.createSspdBackend(lh.context, lh.request,
                                        lh.account, new ReadyCheck(lh, lastUsed, 1), true, false);
                                if (be == null) {
                                    lookupOrNull = null;
                                    break build;
                                }
                                source = new QueryGateway(be);
                            } else {
                                // The other accepted provider, "slh", needs slhDirectBase. A
                                // malformed base makes new URI throw URISyntaxException out of
                                // createView after the panel was already reset.
                                if (!i_2.a(t, "slh")) {
                                    lookupOrNull = null;
                                    break build;
                                }
                                String u = cred.slhDirectBase;
                                if (u == null) {
                                    lookupOrNull = null;
                                    break build;
                                }
                                URI base = new URI(u);
                                String acctSet = (String) x_2.J(cred.scope, "accountSetId");
                                BridgeTask searchId = new BridgeTask(base, cred, lh, lastUsed, 11);
                                source = new CustomerLookup2(acctSet, false, false, searchId);
                            }
                            // The second argument records whether the provider took the sspd
                            // branch.
                            lookupOrNull = new LookupSession(source, i_2.a(t, "sspd"),
                                    new ReadyCheck(lh, lastUsed, 0), validator);
                        } else {
                            lookupOrNull = null;
                        }
                    }
                    if (lookupOrNull != null) {
                        // Storing the handle lets later createView calls reuse it, until
                        // resetState detaches it.
                        session.lookupSession = lookupOrNull;
                    }
                } else {
                    lookupOrNull = null;
                }
            }
        } else {
            lookupOrNull = null;
        }

        // May be null. In that case the initial selection action below is skipped in favour of a
        // plain view refresh.
        lookupHandle = lookupOrNull;

        // cache pre-fill
        Map map = session.savedState();
        // savedState is cast to LinkedHashMap, so any other map type throws here.
        Object cache = null;
        if (map != null) cache = ((LinkedHashMap) map).get(copyKey);
        Continuation entry = cache instanceof Continuation ? (Continuation) cache : null;
        if (entry != null) {
            // The cached copy draft is dropped when options are disabled or once expires is
            // reached. expires is measured on the uptimeMillis clock.
            if (!session.options.enabled) entry = null;
            if (entry != null && entry.expires <= SystemClock.uptimeMillis()) entry = null;
        }
        cachedEntry = entry;

        if (entry != null) {
            // At this point a missing dialog aborts the view with cachedEntry still set.
            ChannelDispatcher dialog = session.getDialog();
            if (dialog == null) {
                Logger2.error("Required value was null.");
                return null;
            }
            String text = entry.query;
            CustomerData activeSession = (CustomerData) dialog.target;
            // The draft is applied only to an active target with no draft, not being edited, whose
            // query has at most 128 code points. For example, a query of 130 emoji is 130 code
            // points, so cachedEntry is dropped.
            if (!activeSession.lifecycle.isActive() || activeSession.draft != null
                    || activeSession.state.editing
                    || text.codePointCount(0, text.length()) > 128) {
                cachedEntry = null;
            } else {
                // The revision goes up by one, so the new DraftState is distinct from the one it
                // replaces before refresh runs.
                activeSession.state = new DraftState(text, text,
                        !h_2.p0(text), false,
                        activeSession.state.revision + 1L);
                activeSession.refresh();
            }
        }

        // The header gets a fixed title only while the dispatcher is retrying. Otherwise the title
        // is null.
        headerState = new SearchSession(retrying ? "\u793a\u4f8b\u670d\u9970 \u00b7 \u603b\u90e8\u8d26\u5957" : null);

        ChannelDispatcher channel = session.getDialog();
        if (channel == null) {
            Logger2.error("Required value was null.");
            return null;
        }
        // The panel tracks the dialog target's input state rather than the placeholder set by
        // resetState.
        inputState = ((CustomerData) channel.target).state;
        dataSource = AppUtils.toLookupError(session.reason);

        PluginContextWrapper ime = host;
        if (ime == null) {
            Logger2.error("Required value was null.");
            return null;
        }
        // create view
        ProductLookupView view = new ProductLookupView(ime,
                new bridge.Callback(17, this),
                new GarmentImageLoader(null, session));
        activeLoader = view;

        // wire dialog session handlers
        ChannelDispatcher ch = session.getDialog();
        if (ch != null) {
            // Variants 2 and 3 of ProductQueryCallback become the dialog target's move and resize
            // listeners. They are not installed when there is no dialog.
            ProductQueryCallback onSuccess = new ProductQueryCallback(this, session, 2);
            ProductQueryCallback freeDev = new ProductQueryCallback(this, session, 3);
            CustomerData cd = (CustomerData) ch.target;
            cd.moveListener = onSuccess;
            cd.resizeListener = freeDev;
        }

        postPending(this);
        // With both a navigation selection and a lookup handle, ProductActions 7 runs now.
        // Otherwise a refresh is queued on the view.
        if (session.selection() != null && lookupHandle != null) {
            runIfActive(new ProductActions(this, 7));
        } else {
            postViewRefresh(session);
        }

        return view;
    }

    // ── state reset helpers ─────────────────────────────────────────────────

    public final void resetState() {
        // generation goes up first, so callbacks checked during the rest of the reset already
        // count as stale.
        generation++;
        // This runs while session is still set, so a pending load can close the session.
        markIdle();
        TaskRunnable task = refreshTask;
        if (task != null && activeLoader != null) {
            // Queued callbacks can only be removed while the view is still held, which is why this
            // comes before activeLoader is cleared.
            activeLoader.removeCallbacks(task);
        }
        refreshTask = null;
        LookupSession hdl = lookupHandle;
        if (hdl != null) hdl.close();
        if (hdl != null && session != null && session.lookupSession == hdl) session.lookupSession = null;
        lookupHandle = null;
        tracker = new CustomerSearchState();
        hasResults = false;
        allowedIds = null;
        scopeKey = null;
        hasMore = false;
        searchKeyword = null;
        retryLimit = 15;
        viewGeneration++;
        session = null;
        productSelection = null;
        clearHeader();
        inputState = new DraftState(0L, 31, false);
        // markIdle inside clearPending finds loadState no longer LOADING, so the session is not
        // closed twice. clearPending still raises requestSeq and restores LEGACY.
        clearPending();
        dataSource = null;
        copyReserved = false;
        lock = new Object();
        pendingCount = 0;
        cachedEntry = null;
        resultCount = 0;
        ProductLookupView view = activeLoader;
        activeLoader = null;
        // Exceptions from dispose are swallowed, so the reset always completes.
        if (view != null) {
            try {
                view.dispose();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Does nothing without a session or while it is inactive. If the action throws, the session is
     * dismissed, and the panel resets only if the action did not already switch to another
     * session.
     */
    public final void runIfActive(l_2 action) {
        CustomerData s = session;
        if (s == null) return;
        try {
            if (s.lifecycle.isActive()) action.a(s);
        } catch (Exception e) {
            try {
                s.dismiss(true);
            } catch (Exception ignored) {
            }
            if (session == s) resetState();
        }
    }

    /** Caller name for runIfActive. */
    public final void dispatch(l_2 action) {
        runIfActive(action);
    }

    /**
     * Raising requestSeq makes any reply that captured the old sequence number out of date.
     */
    public final void clearPending() {
        markIdle();
        requestSeq++;
        pageToken = null;
        pageState = null;
        loadState = StockStatus.LEGACY;
    }

    /**
     * Returns null for an inactive session, so callers treat inactive and absent alike.
     */
    public final CustomerData currentSession() {
        CustomerData s = session;
        return (s != null && s.lifecycle.isActive()) ? s : null;
    }

    /** Caller name for currentSession. */
    public final CustomerData activeController() {
        return currentSession();
    }

    /** Caller name for clearPending: drops the pending detail request and its page state. */
    public final void reset() {
        clearPending();
    }

    /**
     * The keyword becomes an empty string, not null, and the header state is rebuilt from scratch.
     */
    public final void clearHeader() {
        headerState.reset();
        headerState.keyword = "";
        headerState.state = new LookupState2(null, null, null, null, null, 0, 0L, false, 1023);
        itemCache.clear();
    }

    /**
     * View.post queues the runnable on the view's message queue, so the refresh runs later.
     * Without a view nothing is queued.
     */
    public final void postViewRefresh(CustomerData session) {
        ProductLookupView view = activeLoader;
        if (view != null) view.post(new DispatchRunnable(this, session));
    }

    /**
     * Acts only while LOADING. It raises requestSeq so the sequence number held by the in-flight
     * handler no longer matches, then closes the session.
     */
    public final void markIdle() {
        if (loadState == StockStatus.LOADING) {
            requestSeq++;
            loadState = StockStatus.IDLE;
            CustomerData s = session;
            if (s != null) s.close();
        }
    }

    // ── data helpers ────────────────────────────────────────────────────────

    public static final boolean isCurrentRequest(ProductExtension extension, CustomerData session, long generation) {
        // Both the session identity and the generation must match. For example, with captured
        // generation 4, one resetState makes it 5 and this returns false even for the same
        // session.
        return extension.currentSession() == session && extension.generation == generation;
    }

    /** Caller name for isCurrentRequest. */
    public static final boolean isCurrent(ProductExtension extension, CustomerData session, long generation) {
        return isCurrentRequest(extension, session, generation);
    }

    /**
     * Any path that reaches LOADING and does not send the request calls the handler with null.
     */
    public static final void fetchProductDetail(ProductExtension extension, CustomerData session, String productId)
            throws JSONException {
        Candidate selection = extension.productSelection;
        if (selection == null) return;
        if (!session.isValidFor(selection)) selection = null;
        if (selection == null || !session.isLookupEnabled()) return;
        // The sequence number is raised and captured in one step. For example, requestSeq 7
        // becomes 8, and the handler receives 8.
        long seq = extension.requestSeq = 1L + extension.requestSeq;
        extension.loadState = StockStatus.LOADING;
        postPending(extension);
        CustomerLookupFunction handler = new CustomerLookupFunction(extension, session, seq, selection, 0);
        SnapshotController scopes = session.scopes;
        ActionListener token = scopes.getStamp(selection);
        // Without a stamp for the selection, the handler runs at once with null.
        if (token == null) {
            handler.invoke(null);
            return;
        }
        if (session.isLookupEnabled() && !session.busy) {
            Candidate resolved = scopes.resolve(selection);
            String detailKey = null;
            if (resolved != null) {
                // only a single current product layer (one with images) counts; several mean none
                AccountToken match = null;
                boolean found = false;
                // Only entries that have images and that the scope tracker reports as current
                // count. For example, two such entries leave match null.
                for (Object value : (Iterable) resolved.nodes.values()) {
                    AccountToken entry = (AccountToken) value;
                    if (entry.spec.images == null) continue;
                    KeypadPanel filter = scopes.tracker;
                    if (filter == null || !filter.isCurrent(entry)) continue;
                    if (found) {
                        match = null;
                        break;
                    }
                    match = entry;
                    found = true;
                }
                if (match != null) {
                    // The product's detail key comes from the matched entry's items, keyed by
                    // product id.
                    BindingHelper field = (BindingHelper) match.items.get(productId);
                    if (field != null) detailKey = field.id;
                }
            }
            if (detailKey != null && !h_2.p0(detailKey)) {
                JSONObject payload = Utils.jsonOf("productId", productId)
                        .put("scopeToken", selection.scopeToken)
                        .put("resultToken", selection.resultToken);
                // The request carries the selection's scope and result tokens, and BatchLambda
                // receives the handler together with the session and selection.
                session.sessionController.sendRequest("productDetail", payload, token, "productDetail",
                        new BatchLambda(session, selection, handler, 0));
                return;
            }
        }
        handler.invoke(null);
    }

    /**
     * With no active session or no selection, the list is returned unfiltered.
     */
    public static final List filterVisible(ProductExtension extension, List all) {
        CustomerData sess = extension.currentSession();
        if (sess == null) return all;
        CustomerNavigationSelection sel = sess.selection();
        if (sel == null) return all;
        Set ids = extension.allowedIds;
        if (ids == null) return t_2.a;
        // allowedIds is used only when scopeKey was recorded for the currently selected customer.
        Set allowed = i_2.a(extension.scopeKey, sel.customerId) ? ids : null;
        if (allowed == null) return t_2.a;
        Iterable list = (Iterable) all;
        ArrayList dest = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Product product = (Product) next;
            // SSPD sources match on product id; any other source matches on the product code
            // passed through h_2.E0 (the codes the customer's sale lines carry).
            String key = i_2.a(extension.headerState.state.providerType, "SSPD") ? product.productId
                    : h_2.E0(product.code).toString();
            if (allowed.contains(key)) dest.add(next);
        }
        return dest;
    }

    /**
     * Returns only non-empty string values of at most 4096 chars with no ISO control characters.
     * For example, "a\nb" or a numeric value gives null.
     */
    public static final String optSafeString(String name, JSONObject jsonObject) {
        Object raw = jsonObject.opt(name);
        String text = raw instanceof String ? (String) raw : null;
        if (text == null || text.length() <= 0 || text.length() > 4096) return null;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isISOControl(text.charAt(i))) return null;
        }
        return text;
    }

    /**
     * Builds one MediaItem per image, in image order. thumb comes from the cached MediaBackups
     * whose image equals this one.
     */
    public static final ArrayList mapProducts(ProductExtension extension, Product product) {
        Iterable srcItems = (Iterable) product.images;
        ArrayList out = new ArrayList(m_2.X(srcItems, 10));
        for (Object obj : srcItems) {
            ImageItem item = (ImageItem) obj;
            // The same cache list is fetched for every image. A product with no entry is treated
            // as having t_2.a.
            List cachedItems = (List) extension.itemCache.get(product.productId);
            if (cachedItems == null) cachedItems = t_2.a;
            Iterable list = (Iterable) cachedItems;
            ArrayList matched = new ArrayList();
            for (Object o : list) {
                if (((MediaBackup) o).image.equals(item)) matched.add(o);
            }
            ArrayList thumbs = new ArrayList(m_2.X(matched, 10));
            for (Object o : matched) {
                thumbs.add(((MediaBackup) o).backup);
            }
            // The thumb is taken from the matching backups through the k_2 helpers. It is null
            // when none match.
            String thumb = (String) k_2.x0(
                    k_2.C0(k_2.F0(thumbs)));
            boolean slh = i_2.a(extension.headerState.state.providerType, "SLH");
            String imageId = null;
            String sourceUrl = item.originUrl;
            // Empty origin and doc ids count as missing.
            if (sourceUrl != null && sourceUrl.length() <= 0) sourceUrl = null;
            String localUri = item.docId;
            if (localUri != null && localUri.length() <= 0) localUri = null;
            String previewUrl = item.thumbnailUrl;
            // For SLH headers, doc ids that p_2.e0 matches against the "slh-direct:" prefix are
            // dropped.
            if (slh && localUri != null && p_2.e0(localUri, "slh-direct:", false)) {
                localUri = null;
            }
            boolean lookupResolved;
            // imageId takes originUrl first, then a non-empty thumbnailUrl. For example, originUrl
            // "" with thumbnailUrl "t" gives imageId "t" and lookupResolved false.
            if (sourceUrl != null) {
                imageId = sourceUrl;
            } else if (previewUrl != null && previewUrl.length() > 0) {
                imageId = previewUrl;
            }
            lookupResolved = sourceUrl != null;
            out.add(new MediaItem(imageId, thumb, localUri, lookupResolved));
        }
        return out;
    }

    /**
     * The SwitchingLambda runs only while the session is active.
     */
    public static void postPending(ProductExtension searchHint) {
        searchHint.runIfActive(new SwitchingLambda(17, searchHint, null));
    }

    /** Caller names for postPending: each posts a view update for the current state. */
    public static void notifyChanged(ProductExtension extension) {
        postPending(extension);
    }

    public static void refresh(ProductExtension extension) {
        postPending(extension);
    }

    public static void render(ProductExtension extension) {
        postPending(extension);
    }

    /** Caller name for postSelection, with the same flag bits. */
    public static void openLookup(ProductExtension owner, SearchMode selection, String s, int i) {
        postSelection(owner, selection, s, i);
    }

    /** Caller name for refreshWith: a customer search for query with the same flag bits. */
    public static void search(ProductExtension extension, String query, int flags) {
        refreshWith(extension, query, flags);
    }

    /**
     * Bit 2 drops s, and bit 4 turns off the callback. For example, i = 6 passes s as null with
     * callbackEnabled false.
     */
    public static void postSelection(ProductExtension owner, SearchMode selection,
            String s, int i) {
        if ((i & 2) != 0) s = null;
        boolean callbackEnabled = (i & 4) == 0;
        owner.runIfActive(new ProductLookupFunction(1, owner, selection, s, callbackEnabled));
    }

    public static void refreshWith(ProductExtension sourceController,
            String animate, int callbackEnabled) {
        // If bit 1 is clear, statusChanged is true. Bit 2 replaces animate with tracker.display.
        // For example, 3 gives statusChanged false and the list's keyword.
        boolean statusChanged = (callbackEnabled & 1) == 0;
        if ((callbackEnabled & 2) != 0) animate = sourceController.tracker.display;
        sourceController.runIfActive(new ActionContinuation(sourceController, statusChanged, animate, 1));
    }

}
