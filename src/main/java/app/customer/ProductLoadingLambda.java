/*
 * Handles the asynchronous results of two lookup flows in one callback object, choosing the flow
 * by the constructor that built it. In product mode it applies a response to the extension's
 * header state and refills the styleId image cache. It can auto-request more pages or restore a
 * saved preview selection onto the reloaded product, and ends by notifying through runIfActive. In
 * phrase mode it checks that a reload event still matches the captured entry, then inserts the
 * phrase text through the lookup dispatcher and reports an outcome, or marks the panel as changed.
 * Both modes repeatedly re-check a generation number so that results for a superseded request are
 * dropped.
 */
package app.customer;

import android.os.Handler;
import android.os.Looper;

import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import app.keyboard.AccessState;
import app.keyboard.CandidateBar;
import app.keyboard.ImageItem;
import app.keyboard.ImageKey;
import app.keyboard.Product;
import app.keyboard.ProductLookupView;
import app.keyboard.StockStatus;

import app.account.AnalyticsLogger;
import app.cache.Cache;
import app.ime.input.CustomerLookup;
import app.ime.input.ImeScope;
import app.compat2.CommonUtils;
import app.octopus.ActionOutcome;
import app.octopus.CustomerNavigationSelection;
import app.octopus.LookupOutcome;
import app.octopus.ResponseSource;
import app.phrases.LookupResult;
import app.phrases.CacheEntry;
import app.phrases.PanelState;
import app.phrases.PhraseLoader;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseSnapshot;
import app.task.ActionDispatcher;
import app.task.CallbackContinuation;
import app.task.Cancellation;
import app.task.CustomerData;
import app.task.DispatchRunnable;
import app.task.ExtensionFactory;
import app.task.LookupDispatcher;
import app.task.SearchRequest;
import app.task.Candidate;
import app.task.SnapshotGuard;

/**
 * Two unrelated callbacks share one class. Each constructor fills the same six Object fields with
 * different types, and resumePoint tells a() how to cast them back.
 */
public final class ProductLoadingLambda extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
    /**
     * Set to 0 by the product constructor and 1 by the phrase constructor; a() treats any value
     * other than 0 as phrase mode.
     */
    public final int resumePoint;
    /**
     * Holds a ProductExtension in mode 0 and a CacheEntry panel in mode 1.
     */
    public final Object extension;
    /**
     * Holds the CustomerData session in mode 0 and the PhraseLoader request in mode 1.
     */
    public final Object session;
    /**
     * Generation captured at creation, compared against the owner's current one so late results
     * from an older request are ignored.
     */
    public final long generation;
    /**
     * Holds a SearchRequest in mode 0 and the expected PhraseEntry in mode 1.
     */
    public final Object lookupKey;
    /**
     * Holds a SearchMode in mode 0 and the lookup text String in mode 1.
     */
    public final Object loadMode;
    /**
     * Holds the Candidate selection in mode 0 and a PanelState in mode 1.
     */
    public final Object completion;

    /**
     * Product-mode constructor; the selection is passed on to the next SwitchingLambda when
     * loading more or retrying.
     */
    public ProductLoadingLambda(ProductExtension extension, CustomerData session, long generation, SearchRequest lookupKey, SearchMode loadMode, Candidate selection) {
        super(1);
        this.resumePoint = 0;
        this.extension = extension;
        this.session = session;
        this.generation = generation;
        this.lookupKey = lookupKey;
        this.loadMode = loadMode;
        this.completion = selection;
    }

    /**
     * Phrase-mode constructor; the stored PanelState is handed to the LookupCallback that receives
     * the insert outcome.
     */
    public ProductLoadingLambda(CacheEntry panel, long generation, PhraseLoader request, PhraseEntry entry, String lookupText, PanelState state) {
        super(1);
        this.resumePoint = 1;
        this.extension = panel;
        this.generation = generation;
        this.session = request;
        this.lookupKey = entry;
        this.loadMode = lookupText;
        this.completion = state;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.resumePoint) {
            case 0: {
                ResponseSource responseSource = (ResponseSource) obj;
                Candidate selection = (Candidate) this.completion;
                SearchMode loadMode = (SearchMode) this.loadMode;
                SearchRequest lookupKey = (SearchRequest) this.lookupKey;
                ProductExtension productExtension = (ProductExtension) this.extension;
                CustomerData customerData = (CustomerData) this.session;
                // A response for a superseded request or session is dropped before it touches any
                // state.
                if (!ProductExtension.isCurrentRequest(productExtension, customerData, this.generation)) {
                    return wa.k_2.a;
                }
                // Any response whose name fails the kb.i_2.a test against "OK" goes down the error
                // path.
                if (!kb.i_2.a(responseSource.getName(), "OK")) {
                    SearchSession keyClickListener = productExtension.headerState;
                    String name = responseSource.getName();
                    // Error state is written only while headerState still matches this request; a
                    // response for a replaced request changes nothing.
                    if (keyClickListener.matchCurrent(lookupKey) != null) {
                        keyClickListener.pendingRequest = null;
                        // An unrecognised name is normalised: null or a code outside
                        // ALL_ERROR_CODES, for example "FOO", becomes
                        // "LOOKUP_UPSTREAM_UNAVAILABLE".
                        String code = name;
                        if (code == null) {
                            code = "LOOKUP_UPSTREAM_UNAVAILABLE";
                        }
                        if (!SearchSession.ALL_ERROR_CODES.contains(code)) {
                            code = "LOOKUP_UPSTREAM_UNAVAILABLE";
                        }
                        // Session-level codes replace the whole state with a fresh error state,
                        // while other codes copy the existing state and set only the code.
                        keyClickListener.state = SearchSession.SESSION_ERROR_CODES.contains(code)
                                ? new LookupState2(null, code, null, null, null, 0, 0L, false, 1019)
                                : LookupState2.copy(keyClickListener.state, false, code, 1017);
                        // The stored error code goes through x.g_2.t to produce an AccessState,
                        // which a SwitchingLambda then delivers via runIfActive.
                        AccessState lookupError = x.g_2.t(productExtension.headerState.state.errorCode);
                        productExtension.runIfActive(new SwitchingLambda(15, lookupError, productExtension));
                    }
                } else {
                    // A missing payload becomes an empty object, so parsing still runs and the
                    // items loop below finds nothing.
                    JSONObject data = responseSource.getData();
                    if (data == null) {
                        data = new JSONObject();
                    }
                    SearchSession keyClickListener2 = productExtension.headerState;
                    // The matched request is kept as activeKey and compared by identity after
                    // parsing, so state is written only if the same request object is still
                    // current.
                    SearchRequest activeKey = keyClickListener2.matchCurrent(lookupKey);
                    boolean applied = false;
                    Candidate result = null;
                    if (activeKey != null) {
                        LookupState2 lookupState = null;
                        boolean parsed = true;
                        try {
                            lookupState = keyClickListener2.parseResponse(activeKey, data);
                        } catch (Exception e) {
                            parsed = false;
                            if (keyClickListener2.matchCurrent(lookupKey) == activeKey) {
                                keyClickListener2.pendingRequest = null;
                                LookupResultsChangedException changedException = e instanceof LookupResultsChangedException ? (LookupResultsChangedException) e : null;
                                String code = changedException != null ? changedException.code : null;
                                if (code == null) {
                                    code = "LOOKUP_INVALID_RESPONSE";
                                }
                                keyClickListener2.state = new LookupState2(null, code, null, null, null, 0, 0L, false, 1019);
                            }
                        }
                        if (parsed) {
                            boolean hasResult;
                            // Currency is checked again before reading the result; a stale session
                            // leaves hasResult false, so the parsed state is discarded.
                            if (!ProductExtension.isCurrentRequest(productExtension, customerData, this.generation)) {
                                hasResult = false;
                            } else {
                                result = responseSource.getResult();
                                hasResult = result != null;
                            }
                            // Parsed state is committed only with a non-null result and an
                            // unchanged request. This is the single place applied becomes true.
                            if (hasResult && keyClickListener2.matchCurrent(lookupKey) == activeKey) {
                                keyClickListener2.pendingRequest = null;
                                keyClickListener2.state = lookupState;
                                applied = true;
                            }
                        }
                    }
                    // One more currency check after the header updates and before any panel or
                    // cache changes.
                    if (!ProductExtension.isCurrentRequest(productExtension, customerData, this.generation)) {
                        return wa.k_2.a;
                    }
                    // When nothing was applied, a recorded error keeps the panel and surfaces the
                    // error. Without an error, the header, selection and loader are reset and the
                    // panel dismissed.
                    if (!applied) {
                        if (productExtension.headerState.state.errorCode != null) {
                            productExtension.productSelection = null;
                            customerData.updatePanel(false, false);
                            // Currency is re-checked here because updatePanel runs in between and
                            // the error is surfaced only for a current request.
                            if (ProductExtension.isCurrentRequest(productExtension, customerData, this.generation)) {
                                AccessState lookupError2 = x.g_2.t(productExtension.headerState.state.errorCode);
                                productExtension.runIfActive(new SwitchingLambda(15, lookupError2, productExtension));
                            }
                        } else {
                            productExtension.clearHeader();
                            productExtension.productSelection = null;
                            ProductLookupView productLookupView = productExtension.activeLoader;
                            if (productLookupView != null) {
                                productLookupView.reset();
                            }
                            customerData.dismissPanel(true);
                        }
                        return wa.k_2.a;
                    }
                    if (result == null) {
                        return wa.k_2.a;
                    }
                    // A result the session refuses gets the same teardown as an empty response:
                    // header cleared, loader reset, panel dismissed.
                    if (!customerData.acceptSelection(result)) {
                        productExtension.clearHeader();
                        productExtension.productSelection = null;
                        ProductLookupView productLookupView = productExtension.activeLoader;
                        if (productLookupView != null) {
                            productLookupView.reset();
                        }
                        customerData.dismissPanel(true);
                        return wa.k_2.a;
                    }
                    productExtension.productSelection = result;
                    // MORE appends to the image cache; any other mode clears it first. For
                    // example, page two adds its styleIds next to those of page one.
                    boolean more = loadMode == SearchMode.MORE;
                    LinkedHashMap itemCache = productExtension.itemCache;
                    if (!more) {
                        itemCache.clear();
                    }
                    // Each item needs a String styleId and an images array, otherwise it is
                    // skipped and any cached list for that styleId is left as is.
                    JSONArray items = data.optJSONArray("items");
                    if (items != null) {
                        int length = items.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = items.optJSONObject(i);
                            if (item != null) {
                                Object styleIdValue = item.opt("styleId");
                                String styleId = styleIdValue instanceof String ? (String) styleIdValue : null;
                                if (styleId != null) {
                                    JSONArray images = item.optJSONArray("images");
                                    if (images != null) {
                                        // The loop walks image indices through the range iterator
                                        // and stops when its c flag is false. Null image objects
                                        // are skipped, so backups can be shorter than images.
                                        mb.a_2 range = x.g_2.G(0, images.length());
                                        ArrayList backups = new ArrayList<>();
                                        Iterator it = range.iterator();
                                        while (true) {
                                            mb.b_2 rangeIterator = (mb.b_2) it;
                                            if (!rangeIterator.c) {
                                                break;
                                            }
                                            JSONObject image = images.optJSONObject(rangeIterator.nextInt());
                                            MediaBackup backup;
                                            if (image == null) {
                                                backup = null;
                                            } else {
                                                String docId = ProductExtension.optSafeString("docId", image);
                                                String thumbnailUrl = ProductExtension.optSafeString("thumbnailUrl", image);
                                                String originUrl = ProductExtension.optSafeString("originUrl", image);
                                                ImageItem imageItem = new ImageItem(docId, thumbnailUrl, originUrl);
                                                // The backup URL key follows originUrl: with no
                                                // originUrl it reads "thumbnailBackupUrl", otherwise
                                                // "originBackupUrl".
                                                String backupUrl = ProductExtension.optSafeString(originUrl == null ? "thumbnailBackupUrl" : "originBackupUrl", image);
                                                backup = new MediaBackup(imageItem, backupUrl);
                                            }
                                            if (backup != null) {
                                                backups.add(backup);
                                            }
                                        }
                                        // put on the LinkedHashMap replaces the list of a repeated
                                        // styleId and keeps that key's first insertion position.
                                        itemCache.put(styleId, backups);
                                    }
                                }
                            }
                        }
                    }
                    // Auto-paging runs only when a selection exists, the allowed-id filter is
                    // non-empty and scopeKey passes the check against the selected customer id.
                    if (customerData.currentSelection() != null) {
                        Collection allowedIds = productExtension.allowedIds;
                        if (allowedIds != null && !allowedIds.isEmpty()) {
                            String scopeKey = productExtension.scopeKey;
                            CustomerNavigationSelection navigationSelection = customerData.currentSelection();
                            if (kb.i_2.a(scopeKey, navigationSelection != null ? navigationSelection.customerId : null)) {
                                LookupState2 lookupState2 = productExtension.headerState.state;
                                // While more pages exist and too few products survive
                                // filterVisible, another MORE load is posted and this result is
                                // not announced. With retryLimit 10 and 4 visible, another page is
                                // requested.
                                if (lookupState2.more && ProductExtension.filterVisible(productExtension, lookupState2.products).size() < productExtension.retryLimit) {
                                    ProductExtension.postSelection(productExtension, SearchMode.MORE, null, 6);
                                    return wa.k_2.a;
                                }
                            }
                        }
                    }
                    // A saved preview entry is restored once its product appears among the
                    // products that filterProductImages returns for this result.
                    Continuation previewEntry = productExtension.cachedEntry;
                    if (previewEntry != null) {
                        Cache cache = previewEntry.selection;
                        String savedProductId = (String) cache.productId;
                        LookupState2 lookupState3 = productExtension.headerState.state;
                        Iterator productIterator = ((Iterable) app.camerax.PluginUtils.filterProductImages(customerData, result, lookupState3.products, lookupState3.providerType)).iterator();
                        // keep the product only when exactly one matches the saved id
                        boolean found = false;
                        Object match = null;
                        while (true) {
                            if (!productIterator.hasNext()) {
                                if (!found) {
                                    match = null;
                                }
                                break;
                            }
                            Object next = productIterator.next();
                            if (!((Product) next).productId.equals(savedProductId)) {
                                continue;
                            }
                            if (found) {
                                match = null;
                                break;
                            }
                            found = true;
                            match = next;
                        }
                        Product product = (Product) match;
                        if (product != null) {
                            String productId = product.productId;
                            String code = product.code;
                            // mediaItems is the reloaded product's media list; the loop below maps
                            // each saved media item to an index in it.
                            ArrayList mediaItems = ProductExtension.mapProducts(productExtension, product);
                            // map the saved media back onto image indices of the reloaded product
                            ArrayList restored = null;
                            if (savedProductId.equals(productId)) {
                                String savedCode = (String) cache.code;
                                // The product code goes through pb.h_2.E0, and an empty string
                                // counts as null; it must pass the check against the saved code,
                                // or no indices are restored.
                                String trimmedCode = pb.h_2.E0(code).toString();
                                if (kb.i_2.a(savedCode, trimmedCode.length() > 0 ? trimmedCode : null)) {
                                    // Each chosen index is removed from remaining, so two saved
                                    // items cannot claim the same current media item.
                                    Iterable remaining = xa.k_2.E0(xa.l_2.P(mediaItems));
                                    ArrayList picked = new ArrayList<>();
                                    restored = picked;
                                    ArrayList savedItems = (ArrayList) cache.items;
                                    int size = savedItems.size();
                                    int index = 0;
                                    while (index < size) {
                                        MediaItem mediaItem = (MediaItem) savedItems.get(index);
                                        index++;
                                        ArrayList candidates = new ArrayList<>();
                                        for (Object candidate : remaining) {
                                            MediaItem current = (MediaItem) mediaItems.get(((Number) candidate).intValue());
                                            String backupUrl = mediaItem.backupUrl;
                                            String url = mediaItem.url;
                                            String currentBackupUrl = current.backupUrl;
                                            String currentUrl = current.url;
                                            boolean equals;
                                            // Items match only with the same original flag. Two
                                            // document ids decide on their own; otherwise any
                                            // shared URL between url and backupUrl on either side
                                            // counts.
                                            if (mediaItem.original == current.original) {
                                                String documentId = mediaItem.documentId;
                                                String currentDocumentId;
                                                if (documentId != null && (currentDocumentId = current.documentId) != null) {
                                                    equals = documentId.equals(currentDocumentId);
                                                } else if (url != null && (url.equals(currentUrl) || url.equals(currentBackupUrl))
                                                        || backupUrl != null && (backupUrl.equals(currentUrl) || backupUrl.equals(currentBackupUrl))) {
                                                    equals = true;
                                                } else {
                                                    equals = false;
                                                }
                                            } else {
                                                equals = false;
                                            }
                                            if (equals) {
                                                candidates.add(candidate);
                                            }
                                        }
                                        int candidateCount = candidates.size();
                                        Object exact = null;
                                        // Among matching candidates, one whose url passes the
                                        // check against the saved url wins. For example, saved url
                                        // u1 against index 0 (url u2, backup u1) and index 2 (url
                                        // u1) picks 2.
                                        for (int i = 0; i < candidateCount; i++) {
                                            Object candidate = candidates.get(i);
                                            if (kb.i_2.a(((MediaItem) mediaItems.get(((Number) candidate).intValue())).url, mediaItem.url)) {
                                                exact = candidate;
                                                break;
                                            }
                                        }
                                        Integer exactIndex = (Integer) exact;
                                        int intValue;
                                        if (exactIndex != null) {
                                            intValue = exactIndex;
                                        } else {
                                            // Without an exact match the candidate from xa.k_2.x0
                                            // is used. If that is null, the whole restoration is
                                            // abandoned and restored becomes null, not a partial
                                            // list.
                                            Integer firstIndex = (Integer) xa.k_2.x0(candidates);
                                            if (firstIndex == null) {
                                                restored = null;
                                                break;
                                            }
                                            intValue = firstIndex;
                                        }
                                        Integer chosen = intValue;
                                        ((ArrayList) remaining).remove(chosen);
                                        picked.add(Integer.valueOf(intValue));
                                    }
                                }
                            }
                            // A null restored list falls back to xa.t_2.a; each index becomes an
                            // ImageKey tied to the product id.
                            Iterable indices = (Iterable) (restored == null ? xa.t_2.a : restored);
                            ArrayList imageKeys = new ArrayList<>(xa.m_2.X(indices, 10));
                            for (Number number : (Iterable<Number>) indices) {
                                imageKeys.add(new ImageKey(productId, number.intValue()));
                            }
                            productExtension.pageToken = productId;
                            // The load state depends on the session: IDLE when it supports the
                            // idle state, LEGACY otherwise.
                            productExtension.loadState = customerData.supportsIdleState() ? StockStatus.IDLE : StockStatus.LEGACY;
                            ProductLookupView productLookupView2 = productExtension.activeLoader;
                            if (productLookupView2 != null) {
                                int scroll = previewEntry.scroll;
                                boolean reverse = previewEntry.reverse;
                                String query = previewEntry.query;
                                // The saved scroll position is clamped at 0, so -3 becomes 0. The
                                // saved query replaces sourceKey only when it is non-null.
                                productLookupView2.pendingSelections = xa.k_2.A0(imageKeys, 9);
                                productLookupView2.pendingIndex = scroll < 0 ? 0 : scroll;
                                productLookupView2.sortAscending = reverse;
                                if (query != null) {
                                    productLookupView2.sourceKey = query;
                                }
                            }
                            // Cleared after a successful restore, so the saved entry is applied a
                            // single time.
                            productExtension.cachedEntry = null;
                        } else {
                            // Without a unique product match, paging continues while more pages
                            // exist. The counter is incremented on each such check, so starting
                            // from 0, checks that see 0 to 15 load again and the next one gives
                            // up.
                            if (productExtension.headerState.state.more && productExtension.resultCount++ < 16) {
                                productExtension.runIfActive(new SwitchingLambda(17, productExtension, selection));
                                ProductExtension.postSelection(productExtension, SearchMode.MORE, null, 6);
                                return wa.k_2.a;
                            }
                            // After giving up, the saved entry is dropped and its copyKey removed
                            // from the session's selection map.
                            productExtension.cachedEntry = null;
                            Map selectionMap = customerData.selectionMap();
                            if (selectionMap != null) {
                                selectionMap.remove(productExtension.copyKey);
                            }
                        }
                    }
                    // Only a MORE load forwards the original selection to the notifying
                    // SwitchingLambda; other modes pass null.
                    Candidate nextSelection = loadMode == SearchMode.MORE ? selection : null;
                    productExtension.runIfActive(new SwitchingLambda(17, productExtension, nextSelection));
                }
                return wa.k_2.a;
            }
            default: {
                // Phrase mode: the event is a LookupResult compared against the captured request,
                // entry and lookup text.
                LookupResult event = (LookupResult) obj;
                PhraseEntry entry = (PhraseEntry) this.lookupKey;
                PhraseLoader request = (PhraseLoader) this.session;
                String status = event.status;
                CacheEntry panel = (CacheEntry) this.extension;
                // A panel whose generation moved on is left untouched and nothing is notified.
                if (panel.isCurrent(this.generation)) {
                    PhraseSnapshot snapshot = event.snapshot;
                    // Insertion needs status "RELOADED", a snapshot, and source and snapshot both
                    // matching the request; any other event falls through to marking the panel
                    // changed.
                    if (kb.i_2.a(status, "RELOADED") && snapshot != null && kb.i_2.a(event.source, request.source) && snapshot.equals(request.snapshot)) {
                        List entries = snapshot.phrases;
                        String lookupText = (String) this.loadMode;
                        Iterator iterator = ((Iterable) entries).iterator();
                        // keep the entry only when exactly one matches the lookup text
                        boolean found = false;
                        Object match = null;
                        while (true) {
                            if (!iterator.hasNext()) {
                                if (!found) {
                                    match = null;
                                }
                                break;
                            }
                            Object next = iterator.next();
                            if (!kb.i_2.a(((PhraseEntry) next).id, lookupText)) {
                                continue;
                            }
                            if (found) {
                                match = null;
                                break;
                            }
                            match = next;
                            found = true;
                        }
                        // The unique entry for the lookup text must pass the check against the
                        // entry captured at creation; an edited or duplicated entry falls through
                        // to the changed state.
                        if (kb.i_2.a(match, entry)) {
                            // The generation is re-checked right before dispatch, returning
                            // without marking the panel if it changed.
                            if (!panel.isCurrent(this.generation)) {
                                return wa.k_2.a;
                            }
                            CustomerData customerData = panel.customerData;
                            LookupDispatcher lookupDispatcher = customerData.lookupDispatcher;
                            String text = entry.text;
                            // lookupCallback receives every outcome of this insert attempt, tagged
                            // with panel, generation, state and lookup text.
                            LookupCallback lookupCallback = new LookupCallback(panel, this.generation, (PanelState) this.completion, lookupText);
                            SnapshotGuard snapshotGuard = customerData.snapshotGuard;
                            CustomerLookup imeBinding = lookupDispatcher.imeBinding;
                            Handler mainHandler = lookupDispatcher.mainHandler;
                            Cancellation insertion;
                            try {
                                // the insert has to run on the dispatcher's handler thread
                                if (!kb.i_2.a(Looper.myLooper(), mainHandler.getLooper())) {
                                    // When called off the handler thread, the work is reposted as
                                    // a DispatchRunnable and this call reports no outcome itself.
                                    mainHandler.post(new DispatchRunnable(0, customerData, lookupCallback));
                                    return wa.k_2.a;
                                }
                                // A dead snapshot guard yields STALE before any insertion is
                                // built.
                                if (!snapshotGuard.isAlive()) {
                                    lookupCallback.onOutcome(LookupOutcome.STALE);
                                    return wa.k_2.a;
                                }
                                ExtensionFactory extensionFactory = lookupDispatcher.extension;
                                // The insert is refused as UNAVAILABLE unless the extension allows
                                // local insert and needs an account, needs no special handling,
                                // and the session does not block inserts.
                                if (!extensionFactory.localInsert || !extensionFactory.needsAccount || extensionFactory.needsSpecialHandling() || customerData.insertBlocked) {
                                    lookupCallback.onOutcome(LookupOutcome.UNAVAILABLE);
                                    return wa.k_2.a;
                                }
                                // The guard's version is read before building the insertion and
                                // handed to the continuation, tying its completion to this
                                // snapshot.
                                long version = snapshotGuard.version;
                                insertion = CommonUtils.buildBoundedString(snapshotGuard, text,
                                        new ActionDispatcher(0, imeBinding, CustomerLookup.class, "targetCurrent", "targetCurrent()Z", 0, 0, 0),
                                        new CallbackContinuation(customerData, version, lookupDispatcher));
                            } catch (Exception | LinkageError e) {
                                lookupDispatcher.failSession(customerData);
                                return wa.k_2.a;
                            }
                            LookupOutcome rejected = LookupOutcome.REJECTED;
                            try {
                                // A null insertion from buildBoundedString counts as REJECTED.
                                if (insertion == null) {
                                    lookupCallback.onOutcome(rejected);
                                    return wa.k_2.a;
                                }
                                String packageName = lookupDispatcher.imeBinding.session.epoch;
                                // tryAcquire decides success; its result sets both the analytics
                                // outcome and the callback outcome.
                                boolean tryAcquire = insertion.tryAcquire();
                                ActionOutcome actionOutcome = tryAcquire ? ActionOutcome.SUCCESS : ActionOutcome.FAILURE;
                                // Analytics are logged only for non-retry attempts with an
                                // analytics id, using the session epoch as the package name.
                                if (!lookupDispatcher.retrying) {
                                    String analyticsId = customerData.analyticsId();
                                    if (analyticsId != null) {
                                        ThreadPoolExecutor executor = AnalyticsLogger.executor;
                                        AnalyticsLogger.logEvent(lookupDispatcher.context, packageName, analyticsId, "insert", actionOutcome.value, false);
                                    }
                                }
                                if (tryAcquire) {
                                    // A successful insert is recorded against the same epoch
                                    // string that was logged.
                                    customerData.recordInsert(packageName);
                                }
                                if (!tryAcquire) {
                                    ImeScope imeScope = imeBinding.session;
                                    OctopusInputMethodService octopusInputMethodService = imeBinding.service;
                                    ImeScope pendingRequest = octopusInputMethodService.pendingRequest;
                                    // A failure shows a fixed reading text on the candidate bar,
                                    // but only when no other request is pending and this scope is
                                    // displayable.
                                    if ((pendingRequest == null || pendingRequest == imeScope) && octopusInputMethodService.isDisplayable(imeScope)) {
                                        CandidateBar candidateBar = octopusInputMethodService.candidateView;
                                        if (candidateBar != null) {
                                            candidateBar.setReadingText("\u672a\u786e\u8ba4\u63d2\u5165\u7ed3\u679c\uff0c\u8bf7\u68c0\u67e5\u8f93\u5165\u6846\u540e\u518d\u64cd\u4f5c");
                                        }
                                    }
                                }
                                // Success is reported as ACCEPTED_UNCONFIRMED, not a plain
                                // accepted outcome; failure is reported as REJECTED.
                                lookupCallback.onOutcome(tryAcquire ? LookupOutcome.ACCEPTED_UNCONFIRMED : rejected);
                                return wa.k_2.a;
                            } catch (Exception | LinkageError e) {
                                lookupDispatcher.failSession(customerData);
                            }
                            return wa.k_2.a;
                        }
                    }
                    // Any mismatch clears pending. The reason is "CHANGED" for a RELOADED event
                    // that no longer matches, and the raw status otherwise; listeners are then
                    // notified.
                    panel.pending = false;
                    String reason = kb.i_2.a(status, "RELOADED") ? "CHANGED" : status;
                    panel.panel = new PanelState(null, null, reason, 247);
                    panel.listener.notifyChanged();
                }
                return wa.k_2.a;
            }
        }
    }
}
