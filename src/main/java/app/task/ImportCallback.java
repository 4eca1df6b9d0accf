/*
 * Implements a one-argument callback whose behaviour is picked by caseIndex, with up to four
 * captured values in arg1 to arg4 whose types depend on that case. invoke casts the input and the
 * captured values for the chosen case. Depending on the case, it checks server JSON and turns it
 * into a page or a detail, updates lookup history or screen state, or starts a customer or order
 * lookup. Other cases refresh UI state (swipe rows, candidate bars, drag toasts, phrase import
 * settings) or fill a request JSON object. Several cases act only while a session, request or view
 * is still current, so late results are dropped; case 7 builds a case 6 instance around the
 * callback it receives, and case 4 hands responses to a CommerceHandler tagged with the request's
 * generation.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import app.customer.Amount;
import app.customer.BusinessDateWindow;
import app.customer.BusinessDocument;
import app.customer.BusinessDocumentDetail;
import app.customer.BusinessDocumentPage;
import app.customer.BusinessSaleCard;
import app.customer.CommerceHandler;
import app.customer.CommerceView;
import app.customer.CustomerBusinessPage;
import app.customer.CustomerBusinessQuery;
import app.customer.CustomerScreenState;
import app.customer.DocumentBusinessQuery;
import app.customer.DocumentJsonParser;
import app.customer.Document;
import app.customer.Flow;
import app.customer.History;
import app.customer.KeyedItem;
import app.customer.LookupKind;
import app.customer.LookupManager;
import app.customer.OrderLookup;
import app.customer.OrderType;
import app.customer.Payment;
import app.customer.PendingRequest;
import app.customer.SalesLookupController;

import app.collect.CollectionChecks;
import app.core.CloseableRegistry;
import app.ime.input.ValidityCheckSupplier;
import app.keyboard.CandidateBar;
import app.keyboard.CustomerInfo;
import app.keyboard.KeyboardPanel;
import app.keyboard.LookupImageView;
import app.keyboard.ProductLookupView;
import app.lookup.CustomerLookup2;
import app.lookup.RichPage;
import app.lookup.ScopeWindow;
import app.octopus.ImageError;
import app.phrases.LookupResult;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.SwipeRevealLayout;
import app.camerax.PluginUtils;
import app.state.Logger2;
import app.util.MiscUtils;
import app.util3.AppUtils;

import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.localphrases.LocalPhraseExtension;
import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.resources.PackImportResult;
import dev.octopus.ime.resources.PhraseGroup;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import jb.Function0;
import jb.Function1;
import jb.Function2;
import kb.Intrinsics;
import kb.Lambda;

import mb.IntProgressionIterator;
import mb.IntRange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pb.StringsKt__StringsKt;

import app.errors.Errors;

import wa.Failure;
import wa.Result;
import wa.Triple;
import wa.Unit;

import xa.CollectionsKt__IterablesKt;
import xa.CollectionsKt___CollectionsKt;
import xa.EmptyMap;
import xa.EmptySet;

/**
 * Arity is 1, as passed to super. Each instance serves exactly one case, fixed at construction, so
 * arg1 to arg4 must be supplied in the order that case casts them.
 */
public final class ImportCallback extends Lambda implements Function1 {
    /** Selects which of the captured callbacks this instance runs. */
    public final int caseIndex;
    /**
     * Captured values whose roles are set by caseIndex. In case 3, for example, arg1 is the
     * previous History (may be null), arg2 the LookupManager, arg3 the OrderType and arg4 the
     * query.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Builds case 12: arg1 is the dragged image view, arg2 the host whose context shows the toast,
     * and arg3 and arg4 feed the visibility check.
     */
    public ImportCallback(LookupImageView view, ProductLookupView host, LookupImageView ownerImageView, Function0 block) {
        super(1);
        this.caseIndex = 12;
        this.arg1 = view;
        this.arg2 = host;
        this.arg3 = ownerImageView;
        this.arg4 = block;
    }

    /**
     * Builds case 0, handled by onSnapshot: the marker, session, cache entry and callback become
     * arg1 to arg4 in that order.
     */
    public ImportCallback(kb.l_2 markerPresented, SessionController sessionGuard, CacheEntry handle, jb.p_2 callback) {
        super(1);
        this.caseIndex = 0;
        this.arg1 = markerPresented;
        this.arg2 = sessionGuard;
        this.arg3 = handle;
        this.arg4 = callback;
    }

    /**
     * Generic form: i becomes caseIndex and the four objects are stored as given, so callers must
     * match the casts used by that case.
     */
    public ImportCallback(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.caseIndex = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
    }

    /**
     * Builds case 13, which the switch runs in its default branch. arg1 is the page, arg2 the
     * customer string, arg3 an optional style, and arg4 the string compared against the two
     * reconciliation names.
     */
    public ImportCallback(CustomerLookup2 customerLookup2, RichPage richPage, String str, String str2, String str3) {
        super(1);
        this.caseIndex = 13;
        this.arg1 = richPage;
        this.arg2 = str;
        this.arg3 = str2;
        this.arg4 = str3;
    }

    @Override
    public final Object invoke(Object input) {
        // Every branch runs inside this try, so any throwable, checked ones such as JSONException
        // included, leaves through sneakyThrow unchanged instead of being wrapped.
        try {
            Unit unit = Unit.INSTANCE;
            Object fourth = this.arg4;
            Object third = this.arg3;
            Object second = this.arg2;
            Object first = this.arg1;
            switch (this.caseIndex) {
                case 0:
                    return onSnapshot((JSONObject) input);
                case 1:
                    return onResultText((String) input);
                case 2: {
                    JSONObject response = (JSONObject) input;
                    // getClass() acts as a null check: a null input throws NullPointerException
                    // before any parsing.
                    response.getClass();
                    OrderType orderType = (OrderType) first;
                    BusinessDocumentDetail detail = DocumentJsonParser.parseDocument(orderType, response.getJSONObject("item"));
                    String key = (String) second;
                    LookupManager lookupManager = (LookupManager) third;
                    History history = (History) fourth;
                    // The parsed detail is kept only if its id equals the requested key, its
                    // customer equals the current identity, and its number equals the one recorded
                    // for that key in the history. Otherwise the mismatch is logged and null is
                    // returned.
                    if (!detail.id.equals(key) || !detail.customerId.equals(lookupManager.identitySource.invoke())
                            || !Intrinsics.areEqual(detail.number, history.documents.get(key))) {
                        Logger2.error("Failed requirement.");
                        detail = null;
                    }
                    return detail;
                }
                case 3: {
                    CustomerBusinessPage customerBusinessPage = (CustomerBusinessPage) input;
                    customerBusinessPage.getClass();
                    ArrayList pageItems = customerBusinessPage.items;
                    // numbers starts as a copy of the previous history's key-to-number map, so
                    // entries from this page overwrite the same keys while older keys survive.
                    LinkedHashMap numbers = new LinkedHashMap();
                    History history = (History) first;
                    Map previousNumbers = history != null ? history.documents : null;
                    if (previousNumbers == null) {
                        previousNumbers = EmptyMap.INSTANCE;
                    }
                    numbers.putAll(previousNumbers);
                    // Only three item kinds add numbers: documents by key, flows by sale id, and
                    // payments whose kind is exactly "sale" by id. Other items still add keys
                    // below, but no number.
                    for (Object item : pageItems) {
                        KeyedItem keyedItem = (KeyedItem) item;
                        if (keyedItem instanceof Document) {
                            Document document = (Document) keyedItem;
                            numbers.put(document.key, document.number);
                        } else if (keyedItem instanceof Flow) {
                            Flow flow = (Flow) keyedItem;
                            numbers.put(flow.saleId, flow.number);
                        } else if ((keyedItem instanceof Payment) && ((Payment) keyedItem).kind.equals("sale")) {
                            Payment payment = (Payment) keyedItem;
                            numbers.put(payment.id, payment.number);
                        }
                    }
                    Map tabStates = ((LookupManager) second).tabStates;
                    OrderType orderType = (OrderType) third;
                    CustomerBusinessQuery customerBusinessQuery = (CustomerBusinessQuery) fourth;
                    Set previousKeys = history != null ? history.keys : null;
                    if (previousKeys == null) {
                        previousKeys = EmptySet.INSTANCE;
                    }
                    ArrayList keys = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(pageItems, 10));
                    Iterator itemIterator = pageItems.iterator();
                    while (itemIterator.hasNext()) {
                        keys.add(((KeyedItem) itemIterator.next()).getKey());
                    }
                    // The union collapses keys seen both on this page and on earlier pages, so the
                    // stored key set has no duplicates.
                    LinkedHashSet allKeys = (LinkedHashSet) CollectionsKt___CollectionsKt.union(keys, previousKeys);
                    int count;
                    if (history != null) {
                        count = history.count;
                    } else {
                        count = 0;
                    }
                    // Replaces this order type's tab history. count is the running raw item total,
                    // not the size of the key set: a history at 20 plus a 10-item page stores 30,
                    // and with no history it stores 10.
                    tabStates.put(orderType, new History(customerBusinessQuery, customerBusinessPage, allKeys, count + pageItems.size(), numbers));
                    return unit;
                }
                case 4:
                    return startLookup((CustomerData) input);
                case 5: {
                    JSONObject response = (JSONObject) input;
                    response.getClass();
                    ((SalesLookupController) first).getClass();
                    JSONArray items = response.getJSONArray("items");
                    // A page with more than five items is rejected outright and the case returns
                    // null.
                    if (items.length() <= 5) {
                        IntRange indices = AppUtils.until(0, items.length());
                        ArrayList documents = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(indices, 10));
                        Iterator<Integer> indexIterator = indices.iterator();
                        while (true) {
                            IntProgressionIterator progression = (IntProgressionIterator) indexIterator;
                            // Each item needs a non-empty billNo. The first item without one logs
                            // and breaks out of the loop, so the whole page yields null rather
                            // than a partial list.
                            if (progression.hasNext) {
                                JSONObject item = items.getJSONObject(progression.nextInt());
                                item.getClass();
                                String saleId = DocumentJsonParser.getIntegerString("saleId", item);
                                String customerId = DocumentJsonParser.getIntegerString("customerId", item);
                                String customerName = SalesLookupController.optNonEmptyText("customerName", item);
                                String billNo = SalesLookupController.optNonEmptyText("billNo", item);
                                if (billNo != null) {
                                    String saleDate = SalesLookupController.optNonEmptyText("saleDate", item);
                                    Amount quantity = MiscUtils.parseAmount("quantity", item);
                                    Amount amount = MiscUtils.parseAmount("amount", item);
                                    JSONObject cardJson = item.optJSONObject("card");
                                    // The card is optional and is parsed only when the item
                                    // carries a card object.
                                    BusinessSaleCard card = cardJson != null ? DocumentJsonParser.parseShopRecord(cardJson) : null;
                                    documents.add(new BusinessDocument(saleId, customerId, customerName, billNo, saleDate, quantity, amount, card));
                                    continue;
                                }
                                Logger2.error("Required value was null.");
                                break;
                            }
                            String from = SalesLookupController.optNonEmptyText("from", response);
                            String to = SalesLookupController.optNonEmptyText("to", response);
                            // from and to must be both present or both absent; a date window is
                            // built only when both are given.
                            if ((from == null) == (to == null)) {
                                int pageNo = response.getInt("pageNo");
                                long total = response.getLong("total");
                                boolean hasMore = response.getBoolean("hasMore");
                                BusinessDateWindow businessDateWindow;
                                if (from != null) {
                                    if (to == null) {
                                        Logger2.error("Required value was null.");
                                        break;
                                    }
                                    businessDateWindow = new BusinessDateWindow(from, to);
                                } else {
                                    businessDateWindow = null;
                                }
                                BusinessDocumentPage businessDocumentPage = new BusinessDocumentPage(pageNo, total, hasMore, documents, businessDateWindow);
                                BusinessDocumentPage previousPage = (BusinessDocumentPage) second;
                                DocumentBusinessQuery documentBusinessQuery = (DocumentBusinessQuery) fourth;
                                ArrayList ids = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(documents, 10));
                                Iterator documentIterator = documents.iterator();
                                while (documentIterator.hasNext()) {
                                    ids.add(((BusinessDocument) documentIterator.next()).id);
                                }
                                // Pages must arrive in order: with no previous page the expected
                                // number is 1, otherwise the previous number plus one.
                                int expectedNumber = (previousPage != null ? previousPage.number : 0) + 1;
                                Map loaded = (Map) third;
                                valid: {
                                    // Also requires a total from 0 to 10000, the same total and
                                    // window as the previous page, and ids that are unique within
                                    // this page.
                                    if (businessDocumentPage.number == expectedNumber && 0L <= total && total < 10001L
                                            && (previousPage == null || (previousPage.total == total && Intrinsics.areEqual(previousPage.window, businessDocumentPage.window)))
                                            && CollectionChecks.countUnique(ids) == ids.size()) {
                                        // A page must not repeat documents that were already loaded.
                                        for (Object id : ids) {
                                            if (loaded.containsKey((String) id)) {
                                                break valid;
                                            }
                                        }
                                        // Loaded plus new ids must not exceed total, and hasMore
                                        // must equal whether they still fall short. With total 12,
                                        // 5 loaded and 5 new, 10 < 12, so hasMore must be true; a
                                        // later 2-item page reaching 12 must report false.
                                        if (ids.size() + loaded.size() <= total) {
                                            boolean more = ids.size() + loaded.size() < total;
                                            if (businessDocumentPage.more == more) {
                                                for (Object pageItem : businessDocumentPage.items) {
                                                    // When the query names a customer, every document
                                                    // must belong to that customer; a query with a null
                                                    // customerId skips this check.
                                                    String expectedCustomerId = documentBusinessQuery.customerId;
                                                    if (expectedCustomerId != null && !((BusinessDocument) pageItem).customerId.equals(expectedCustomerId)) {
                                                        break valid;
                                                    }
                                                }
                                                return businessDocumentPage;
                                            }
                                        }
                                    }
                                }
                                // Any failed check above lands here: it logs, leaves the loop, and
                                // the case returns null.
                                Logger2.error("Failed requirement.");
                                break;
                            }
                            Logger2.error("Failed requirement.");
                            break;
                        }
                    } else {
                        Logger2.error("Failed requirement.");
                    }
                    return null;
                }
                case 6: {
                    LookupResult phraseItem = (LookupResult) input;
                    phraseItem.getClass();
                    ((LocalPhraseExtension) first).runIfCurrent((CustomerData) second, new DispatchTask((Context) third, phraseItem, (Function1) fourth, 12));
                    return unit;
                }
                case 7: {
                    Function1 callback = (Function1) input;
                    callback.getClass();
                    ((Function1) first).invoke(new ImportCallback((LocalPhraseExtension) second, (CustomerData) third, (Context) fourth, callback, 6));
                    return unit;
                }
                case 8: {
                    Object value = ((Result) input).value;
                    PublicPhraseSettingsActivity publicPhraseSettingsActivity = (PublicPhraseSettingsActivity) first;
                    CloseableRegistry closeableRegistry = (CloseableRegistry) second;
                    // The result is applied only while the activity reports the captured registry
                    // as current. restoring is cleared before any outcome is shown.
                    if (publicPhraseSettingsActivity.isCurrent(closeableRegistry)) {
                        publicPhraseSettingsActivity.restoring = false;
                        ImportBundle importBundle = (ImportBundle) third;
                        Iterable selectedKeys = (Set) fourth;
                        // Unless the value is a wa.e_2, it is read as a wa.i_2 whose first, second
                        // and third parts are the client, the phrase group and the import result.
                        if (!(value instanceof wa.e_2)) {
                            wa.i_2 loaded = (wa.i_2) value;
                            UcPhraseClient ucPhraseClient = (UcPhraseClient) loaded.first;
                            PhraseGroup phraseGroup = (PhraseGroup) loaded.second;
                            PackImportResult packImportResult = (PackImportResult) loaded.third;
                            // If the client is no longer authorized, the journal, state and scope
                            // fields keep their old values and only the mapped error is rendered.
                            if (!ucPhraseClient.isAuthorized()) {
                                publicPhraseSettingsActivity.errorMessage = PublicPhraseSettingsActivity.messageForError(publicPhraseSettingsActivity, "UC_PHRASE_AUTHORIZATION_CHANGED");
                                publicPhraseSettingsActivity.render(false);
                            } else {
                                publicPhraseSettingsActivity.journal = ucPhraseClient;
                                publicPhraseSettingsActivity.journalState = phraseGroup;
                                publicPhraseSettingsActivity.scopeInfo = packImportResult;
                                KeyboardPanel keyboardPanel = new KeyboardPanel(importBundle, packImportResult);
                                // Each previously selected key that is still available is toggled:
                                // removed if it is already in the toggled set, otherwise added.
                                // Unavailable keys are ignored. For example, toggled {a},
                                // available {a,b} and keys {a,b,c} end as {b}.
                                Iterator keyIterator = selectedKeys.iterator();
                                while (keyIterator.hasNext()) {
                                    String key = (String) keyIterator.next();
                                    key.getClass();
                                    Set toggled = (Set) keyboardPanel.payload;
                                    Set available = (Set) keyboardPanel.holder;
                                    if (available.contains(key) && !toggled.remove(key)) {
                                        toggled.add(key);
                                    }
                                }
                                publicPhraseSettingsActivity.selection = keyboardPanel;
                                String message;
                                // An unconfirmed earlier save takes priority over import
                                // permission. An empty message means import is allowed; the last
                                // message says the current authorization only allows browsing
                                // personal phrases.
                                if (phraseGroup.pendingSave) {
                                    message = "上次保存结果尚未确认，请先核对或重试原保存。";
                                } else if (phraseGroup.importAllowed) {
                                    message = "";
                                } else {
                                    message = "当前授权仅可浏览个人话术，暂时不能导入。";
                                }
                                publicPhraseSettingsActivity.errorMessage = message;
                                publicPhraseSettingsActivity.render(false);
                            }
                        }
                        // Also runs after the branch above. When exceptionOrNull yields a
                        // throwable, its message is mapped to an error text and rendered.
                        Throwable error = Result.exceptionOrNull(value);
                        if (error != null) {
                            publicPhraseSettingsActivity.errorMessage = PublicPhraseSettingsActivity.messageForError(publicPhraseSettingsActivity, error.getMessage());
                            publicPhraseSettingsActivity.render(false);
                        }
                    }
                    return unit;
                }
                case 9:
                    return onSwipeChanged((Boolean) input);
                case 10: {
                    View view = (View) input;
                    CandidateBar candidateBar = (CandidateBar) first;
                    // True only if the bar still holds the same binding and candidates objects
                    // (compared by reference), the view is attached and shown, and the supplier in
                    // arg4 returns true.
                    boolean stillShown = !(candidateBar.binding != second || candidateBar.candidates != third
                            || !view.isAttachedToWindow() || !view.isShown()
                            || !((Boolean) ((ValidityCheckSupplier) fourth).invoke()).booleanValue());
                    return stillShown;
                }
                case 11: {
                    ImageError imageError = (ImageError) input;
                    imageError.getClass();
                    kb.l_2 handled = (kb.l_2) first;
                    // Runs only when handled.a is false. The downloads tracked in the two lists
                    // are cancelled before the error is forwarded to the action in arg2.
                    if (!handled.a) {
                        PluginUtils.cancelAllDownloads(handled, (ArrayList) third, (ArrayList) fourth);
                        ((WechatShareAction) second).invoke(imageError);
                    }
                    return unit;
                }
                case 12:
                    // Acts only when the input is false and the owner view is still visible: the
                    // parent may intercept touches again, and a short toast asks the user to retry
                    // the drag.
                    if (!((Boolean) input).booleanValue() && ProductLookupView.isVisibleNow((LookupImageView) third, (Function0) fourth)) {
                        ViewParent parent = ((LookupImageView) first).getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        Toast.makeText(((ProductLookupView) second).getContext(), "无法开始拖动，请重试", 0).show();
                    }
                    return unit;
                default: {
                    JSONObject request = (JSONObject) input;
                    request.getClass();
                    RichPage richPage = (RichPage) first;
                    // The page's query is turned into a date window; its from and to are written
                    // into the request along with the customer string from arg2.
                    ScopeWindow scopeWindow = CustomerLookup2.toDateRange(richPage.query);
                    request.put("customer", (String) second);
                    request.put("from", scopeWindow.from);
                    request.put("to", scopeWindow.to);
                    String style = (String) third;
                    // style is optional and is written only when non-null.
                    if (style != null) {
                        request.put("style", style);
                    }
                    // shop is added only when arg4 is one of the two reconciliation names listed
                    // here; any other value leaves it out.
                    if (xa.i_2.Y(new String[]{"reconciliation_product_detail", "reconciliation_share"}).contains((String) fourth)) {
                        request.put("shop", richPage.shop);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delivers a snapshot only if handled.a-style flag in arg1 is unset, the session is not
     * closed, and the session's guard accepts this cache entry. The flag is set before the
     * callback runs, so a reentrant delivery is skipped. If the callback throws an Exception or
     * LinkageError, the session is released and the error is swallowed; other throwables
     * propagate.
     */
    private Object onSnapshot(JSONObject json) {
        CacheEntry cacheEntry = (CacheEntry) this.arg3;
        SessionController sessionController = (SessionController) this.arg2;
        kb.l_2 presented = (kb.l_2) this.arg1;
        if (!presented.a && !sessionController.closed && ((SnapshotGuard) sessionController.state).accepts(cacheEntry)) {
            presented.a = true;
            try {
                ((jb.p_2) this.arg4).invoke(json, cacheEntry);
            } catch (Exception | LinkageError ignored) {
                SessionController.release(sessionController);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Applies the text only while the view still treats arg2, arg3 and arg4 as its current
     * request, then rebuilds; results for an older request are dropped.
     */
    private Object onResultText(String text) {
        text.getClass();
        CommerceView commerceView = (CommerceView) this.arg1;
        if (CommerceView.isCurrentRequest(commerceView, this.arg2, (String) this.arg3, (OrderType) this.arg4)) {
            commerceView.resultText = text;
            commerceView.rebuild();
        }
        return Unit.INSTANCE;
    }

    /**
     * openRef holds the row layout currently open and is shared across rows, while swipeRef holds
     * this row's layout. swipeRef must be assigned before any event, or an uninitialized property
     * exception is thrown.
     */
    private Object onSwipeChanged(Boolean open) {
        boolean isOpen = open;
        app.core.SettingsActivity settingsActivity = (PhraseManagerActivity) this.arg3;
        kb.p_2 swipeRef = (kb.p_2) this.arg2;
        kb.p_2 openRef = (kb.p_2) this.arg1;
        Object current = openRef.b;
        Object swipe = swipeRef.b;
        if (isOpen) {
            if (swipe == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }
            // Opening a different row closes the previously open one first, so this path keeps at
            // most one row open.
            if (current != swipe) {
                SwipeRevealLayout previous = (SwipeRevealLayout) current;
                if (previous != null) {
                    previous.close();
                }
            }
            Object opened = swipeRef.b;
            if (opened == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }
            openRef.b = (SwipeRevealLayout) opened;
        } else {
            if (swipe == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }
            // Closing clears the shared reference only when it points at this row, so closing one
            // row never forgets another row that is open.
            if (current == swipe) {
                openRef.b = null;
            }
        }
        // Open rows get the highlight background and closed rows 0. The text view gets
        // rgb(44,44,46) only when open in dark mode, otherwise the card colour, with 28 passed
        // when open and 0 when closed.
        Object layout = swipeRef.b;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        ((SwipeRevealLayout) layout).setBackgroundColor(isOpen ? settingsActivity.getColors().highlight : 0);
        ((TextView) this.arg4).setBackground(settingsActivity.createBackground(
                isOpen && settingsActivity.getColors().dark ? Color.rgb(44, 44, 46) : settingsActivity.getColors().card,
                isOpen ? 28 : 0, null));
        return Unit.INSTANCE;
    }

    /**
     * Checks and starts one customer or order lookup for the session. Non-search kinds also need
     * the extension's surface to be set and usable by the session; otherwise the method returns
     * without changing anything.
     */
    private Object startLookup(CustomerData extensionSession) throws JSONException {
        CustomerExtension customerExtension = (CustomerExtension) this.arg2;
        extensionSession.getClass();
        LookupKind lookupKind = (LookupKind) this.arg1;
        Candidate keyBinding;
        if (lookupKind == LookupKind.SEARCH) {
            keyBinding = null;
        } else {
            keyBinding = customerExtension.surface;
            if (keyBinding == null) {
                return Unit.INSTANCE;
            }
            if (!extensionSession.canUse(keyBinding)) {
                return Unit.INSTANCE;
            }
        }
        OrderLookup orderLookup = customerExtension.store;
        String keyword = (String) this.arg3;
        String customerId = (String) this.arg4;
        orderLookup.getClass();
        int ordinal = lookupKind.ordinal();
        PendingRequest pendingRequest;
        created: {
            rejected: {
                String requestCustomerId;
                // Ordinal 2 needs an explicit customerId that appears in the loaded customers
                // list; an empty list always rejects.
                if (ordinal == 2) {
                    if (customerId == null) {
                        break rejected;
                    }
                    Iterable customers = (Iterable) orderLookup.state.customers;
                    boolean known = false;
                    if (!(customers instanceof Collection) || !((Collection) customers).isEmpty()) {
                        for (Object customer : customers) {
                            if (((CustomerInfo) customer).id.equals(customerId)) {
                                known = true;
                                break;
                            }
                        }
                    }
                    if (!known) {
                        break rejected;
                    }
                    requestCustomerId = customerId;
                } else if (ordinal == 3 || ordinal == 4) {
                    CustomerInfo selected = orderLookup.state.selected;
                    if (selected == null) {
                        break rejected;
                    }
                    requestCustomerId = selected.id;
                    if (customerId != null && !customerId.equals(requestCustomerId)) {
                        requestCustomerId = null;
                    }
                    if (requestCustomerId == null) {
                        break rejected;
                    }
                } else {
                    requestCustomerId = null;
                }
                if (ordinal == 0) {
                    if (keyword == null) {
                        break rejected;
                    }
                    // The keyword is trimmed and must hold 1 to 128 code points. Code points
                    // rather than chars are counted, so 128 emoji of two chars each still pass.
                    String strTrim = StringsKt__StringsKt.trim(keyword).toString();
                    if (strTrim == null || strTrim.length() == 0 || strTrim.codePointCount(0, strTrim.length()) > 128) {
                        break rejected;
                    }
                    // A new search stores the trimmed keyword and resets the screen state.
                    orderLookup.customerId = strTrim;
                    orderLookup.state = new CustomerScreenState(null, 131071);
                } else if (ordinal == 1) {
                    CustomerScreenState loadState = orderLookup.state;
                    // Paging customers needs an idle, searched state with more results, no
                    // selection, and a page below 1,000,000.
                    if (loadState.loading || !loadState.searched || !loadState.more || loadState.selected != null || loadState.page >= 1000000) {
                        break rejected;
                    }
                } else if (ordinal == 2) {
                    // Selecting a customer or listing orders starts from the cleared state; the
                    // orders variant differs only in one flag passed as true.
                    orderLookup.state = CustomerScreenState.copy(OrderLookup.clearedState(orderLookup.state), null, null, null, null, false, null, 0, 0L, false, false, false, 0, 0L, false, null, null, 130047);
                } else if (ordinal == 3) {
                    orderLookup.state = CustomerScreenState.copy(OrderLookup.clearedState(orderLookup.state), null, null, null, null, false, null, 0, 0L, false, true, false, 0, 0L, false, null, null, 130047);
                } else if (ordinal == 4) {
                    CustomerScreenState loadState = orderLookup.state;
                    // Paging orders needs an idle state with orders searched, more orders
                    // available, and an order page below 1,000,000.
                    if (loadState.loading || !loadState.ordersSearched || !loadState.orderMore || loadState.orderPage >= 1000000) {
                        break rejected;
                    }
                }
                // version grows on every accepted request and is stored in the pending request.
                // The keyword sent is whatever orderLookup.customerId holds, so paging and order
                // requests resend the last search keyword.
                orderLookup.version += 1L;
                JSONObject payload = new JSONObject().put("keyword", orderLookup.customerId);
                if (requestCustomerId != null) {
                    payload.put("customerId", requestCustomerId);
                }
                pendingRequest = new PendingRequest(orderLookup.lock, orderLookup.version, lookupKind, requestCustomerId, Objects.requireNonNull(payload.toString()));
                orderLookup.pending = pendingRequest;
                orderLookup.state = CustomerScreenState.copy(orderLookup.state, null, null, null, null, true, null, 0, 0L, false, false, false, 0, 0L, false, null, null, 131023);
                break created;
            }
            // A rejected request leaves state, version and pending untouched, and nothing is sent.
            pendingRequest = null;
        }
        if (pendingRequest != null) {
            // The extension's generation is bumped before refresh. The request is sent only if the
            // session is still current for that generation, and the handler carries both the
            // generation and the pending request.
            long generation = customerExtension.generation + 1L;
            customerExtension.generation = generation;
            if (lookupKind == LookupKind.SEARCH) {
                // A search clears the surface, matching the null key binding chosen for it above.
                customerExtension.surface = null;
            }
            customerExtension.pending = null;
            customerExtension.refresh();
            if (CustomerExtension.isCurrentSession(customerExtension, extensionSession, generation)) {
                String action;
                // Ordinals 0 to 4 map to the action names sent; any other ordinal reports no
                // matching branch and returns null.
                switch (lookupKind.ordinal()) {
                    case 0:
                        action = "search";
                        break;
                    case 1:
                        action = "more";
                        break;
                    case 2:
                        action = "select";
                        break;
                    case 3:
                        action = "orders";
                        break;
                    case 4:
                        action = "ordersMore";
                        break;
                    default:
                        Errors.noBranchMatched();
                        return null;
                }
                // The stored payload string is parsed into a fresh JSONObject for the send.
                extensionSession.request(action, new JSONObject((String) pendingRequest.value), keyBinding, new CommerceHandler(customerExtension, extensionSession, generation, pendingRequest, lookupKind, 0));
            }
        }
        return Unit.INSTANCE;
    }

    /** Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this unchecked cast throws the original throwable as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
