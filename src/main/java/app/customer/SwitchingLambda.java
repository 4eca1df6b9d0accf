/*
 * Bundles many unrelated one-argument callbacks into one class: the integer label chosen at
 * construction selects which branch of invoke runs. The two captured objects, receiver and
 * capture, are cast to whatever that branch needs. Several branches apply a loaded result or state
 * change to a view or extension only while that target still matches the key, instance or
 * generation captured when the callback was made, so late results are dropped. Other branches fill
 * JSON request bodies, parse JSON responses into business records, open assets or drive the album
 * share flow. Labels 0 through 28 have their own branches, and any other label fills a customer
 * date window. A throwable that reaches invoke's outer handler is rethrown unchanged, checked ones
 * included.
 */
package app.customer;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import com.ralvevia.bazhuayu.R;

import app.bridge.DataUtils;
import app.bridge.PluginUtils;
import app.cache.Cache;
import app.camera2.Utils;
import app.core.CloseableRegistry;
import app.dalberel.SaveImagesRunnable;
import app.dalberel.ShareFormatter;
import app.dalberel.ShareRecordReader;
import app.http.ActionLambda;
import app.ime.input.CustomerLookup;
import app.ime.input.ImeScope;
import app.ime.session.Category;
import app.images.ImageRefs;
import app.keyboard.AccessState;
import app.keyboard.CustomerSearchState;
import app.keyboard.CustomerSearchView;
import app.keyboard.ImageKey;
import app.keyboard.OrderDetailView;
import app.keyboard.Product;
import app.keyboard.ProductLookupView;
import app.keyboard.ProductSearchState;
import app.keyboard.ShopStock;
import app.keyboard.StockStatus;
import app.keyboard.SymbolPanel;
import app.keyboard.settings.InputEngine;
import app.lookup.PageCursor;
import app.lookup.ScopeWindow;
import app.media.MediaHub;
import app.octopus.DraftState;
import app.octopus.ImageError;
import app.octopus.LookupStatus;
import app.octopus.ProductDetail;
import app.state.Logger2;
import app.task.Candidate;
import app.task.AccountRecord;
import app.task.ControllerCallback;
import app.task.CustomerData;
import app.task.DeferredAction;
import app.task.DelayedAction;
import app.task.DispatchTask;
import app.task.ImageLoadContinuation;
import app.task.LookupDispatcher;
import app.task.PluginInfo;
import app.task.ActionListener;
import app.task.SnapshotController;
import app.util3.AppUtils;
import app.phrases.ui.SwipeRevealLayout;
import comparison.ImeBinding;
import dalberel.DalbeRelManager;
import stdlib.Failure;
import stdlib.Pair;
import stdlib.Result;
import stdlib.Unit;
import stdlib.collections.ArrayUtils;
import stdlib.collections.CollectionUtils;
import stdlib.collections.CollectionUtils2;
import stdlib.collections.EmptySets;
import stdlib.collections.ListUtils;
import stdlib.collections.MapUtils;
import stdlib.functions.Function0;
import stdlib.functions.Function1;
import stdlib.jvm.IntRef;
import kotlin.jvm.internal.Intrinsics;
import stdlib.jvm.Lambda;
import stdlib.text.StringUtils;

import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.dalberel.AlbumChooserReceiver;
import dev.octopus.ime.dalberel.AlbumShareActivity;
import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.service.OctopusInputMethodService;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The label fixes the behaviour, so constructor argument order matters. Each branch reads receiver
 * and capture back by position, and a mismatched pair fails with a ClassCastException only when
 * invoke runs.
 */
public final class SwitchingLambda extends kb.j_2 implements Function1, app.functions.Callback1 {
    /**
     * Branch selector, read once per invoke. Values 0 to 28 pick a dedicated case and any other
     * value falls to the default request-window filler.
     */
    public final int label;
    /**
     * First captured object; its type depends on the label, for example a CommerceView for labels
     * 0 to 4 or a ProductExtension for labels 14 and 17.
     */
    public final Object receiver;
    /**
     * Second captured object, usually the key, snapshot, callback or continuation that a result is
     * checked against or handed on to. It may be null where the branch allows it, such as the
     * scope in label 5.
     */
    public final Object capture;

    /**
     * Always builds a label 10 callback. Receiver turns the response JSON into an intermediate
     * state, and capture is carried into the DelayedAction that label 10 returns.
     */
    public SwitchingLambda(kotlin.jvm.functions.Function1 r, kotlin.jvm.functions.Function1 c) {
        super(1);
        this.label = 10;
        this.receiver = r;
        this.capture = c;
    }

    /**
     * Takes capture before receiver, the reverse of the other three-argument constructor. Java
     * picks this overload only when the second argument is statically a String, so a call such as
     * (15, state, extension) with a non-String second argument still lands in the receiver-first
     * overload.
     */
    public SwitchingLambda(int label, String c, Object r) {
        super(1);
        this.label = label;
        this.capture = c;
        this.receiver = r;
    }

    /**
     * Receiver-first form used by most call sites, including label 16 when it schedules a label 15
     * callback with the AccessState as receiver and the extension as capture.
     */
    public SwitchingLambda(int label, Object r, Object c) {
        super(1);
        this.label = label;
        this.receiver = r;
        this.capture = c;
    }

    /**
     * Answers whether a collapsed cursor sits at the field boundary in the given direction: a
     * negative argument checks the text before the cursor, zero or positive the text after. A
     * selection (start different from end) gives false without reading any text. Example: range
     * 0..0 with direction -1 makes getTextBeforeCursor return an empty sequence, so the result is
     * true; one available character gives false.
     */
    private final Object isCursorAtEdge(Object p) {
        int direction = ((Number) p).intValue();
        OctopusInputMethodService receiver = (OctopusInputMethodService) this.receiver;
        InputConnection capture = (InputConnection) this.capture;

        // The first and second values of the cursor range are taken as selection start and end.
        wa.d_2 cursor = OctopusInputMethodService.getCursorRange(receiver, capture);
        int start = ((Number) cursor.first).intValue();
        int end = ((Number) cursor.second).intValue();

        boolean atEdge = false;
        if (start == end) {
            Object textResult;
            try {
                CharSequence text;
                if (direction < 0) {
                    text = capture.getTextBeforeCursor(1, 0);
                } else {
                    text = capture.getTextAfterCursor(1, 0);
                }
                // Null text counts as not at the edge; only a non-null, empty sequence shows there
                // is nothing on that side.
                textResult = (text != null && text.length() == 0);
            } catch (Throwable e) {
                // An exception from the input connection is captured here instead of propagating
                // out of the cursor check.
                textResult = new Failure(e);
            }
            Boolean fallback = Boolean.FALSE;
            // A result of the wa.e_2 type is swapped for false before the Boolean cast below.
            if (textResult instanceof wa.e_2) {
                textResult = fallback;
            }
            atEdge = (Boolean) textResult;
        }
        return atEdge;
    }

    /**
     * Shows or hides the button and then forwards the same Boolean to the row's revealAction, so
     * the button and the swipe layout change together.
     */
    private final Object updateButtonVisibility(Object p) {
        Boolean value = (Boolean) p;
        boolean visible = value;
        Button view = (Button) this.receiver;
        // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does not
        // shift neighbouring views.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        ((SwipeRevealLayout) this.capture).revealAction.invoke(value);
        return Unit.INSTANCE;
    }

    /**
     * The incoming text is only null-checked. The effect is to drop the entry keyed by capture
     * from the view's repository, set manageTags, and then notify the view's callback, in that
     * order so the callback sees the updated state.
     */
    private final Object applyInputText(Object p) {
        String text = (String) p;
        text.getClass();
        OrderDetailView view = (OrderDetailView) this.receiver;
        view.repository.forget((String) this.capture);
        view.manageTags = true;
        view.callback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Switches the symbol panel to the captured category when that category is not already
     * current; the numeric argument is only unboxed. Selecting the active category again does
     * nothing, so no redundant recolour or search runs.
     */
    private final Object updateSelectedItem(Object p) {
        ((Number) p).longValue();
        SymbolPanel receiver = (SymbolPanel) this.receiver;
        String current = receiver.currentCategory;
        String selected = ((Category) this.capture).id;
        if (!Intrinsics.areEqual(current, selected)) {
            // The new id is stored before refreshKeyColors and startSearch run, because both read
            // the panel's current category.
            receiver.currentCategory = selected;
            receiver.refreshKeyColors();
            receiver.startSearch();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills an order lookup request. The page sent is one past the cursor's page, so a null cursor
     * requests page 1 and a cursor on page 2 requests page 3.
     */
    private final Object putOrderQuery(Object p) throws JSONException {
        JSONObject json = (JSONObject) p;
        json.getClass();
        PageCursor lookupState = (PageCursor) this.receiver;
        int page = lookupState != null ? lookupState.page : 0;
        json.put("page", page + 1);
        json.put("keyword", (String) this.capture);
        json.put("balance", true);
        return Unit.INSTANCE;
    }

    /**
     * Fills a customer history request from a shared counter that is advanced before use. Starting
     * from 0, the first call sends page 1 and the next sends page 2, because the increment
     * persists in the IntRef across calls.
     */
    private final Object putCustomerQuery(Object p) throws JSONException {
        JSONObject json = (JSONObject) p;
        json.getClass();
        IntRef counter = (IntRef) this.receiver;
        counter.element++;
        json.put("page", counter.element);
        json.put("keyword", "");
        json.put("customer", (String) this.capture);
        json.put("oldest_first", false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0) {
        // Any throwable from a branch, including checked ones such as JSONException, IOException
        // or NoSuchAlgorithmException, is rethrown as is by sneakyThrow rather than wrapped.
        try {
            int state = this.label;
            // Returned by branches that finish after acting only for their side effects. Parsing
            // branches return their built object, or null after a failed check.
            Unit sentinel = Unit.INSTANCE;
            Object r = this.receiver;
            Object c = this.capture;
            switch (state) {
                // Applies a loaded business document to the open commerce view. The captured key
                // is the record that was open when the load began. If the view is no longer ready
                // or now shows another record, the result is ignored, so a slow response cannot
                // overwrite newer content.
                case 0: {
                    LoadResult result = (LoadResult) p0;
                    result.getClass();
                    CommerceView view = (CommerceView) r;
                    String loadedKey = (String) c;
                    if (!(view.isReady() && Intrinsics.areEqual(view.openRecordKey, loadedKey))) return sentinel;
                    // compact is cleared for any outcome, so the rebuilt view shows the loaded or
                    // failed state in full.
                    view.compact = false;
                    if (result instanceof Ready) {
                        view.order = (BusinessDocumentDetail) ((Ready) result).value;
                    } else if (result instanceof FailedResult) {
                        // A failure shows text derived from its status through cachedTextOf.
                        // Results of any other kind still clear compact and trigger a rebuild.
                        view.customerId = CommerceView.cachedTextOf(view, ((FailedResult) result).status);
                    }
                    view.rebuild();
                    return sentinel;
                }
                case 1: {
                    LoadResult result = (LoadResult) p0;
                    result.getClass();
                    CommerceView view = (CommerceView) r;
                    BusinessDocumentDetail detail = (BusinessDocumentDetail) c;
                    // This path also requires the logistics view still open, and is keyed to the detail's
                    // id.
                    if (!(view.isReady() && view.logistics && Intrinsics.areEqual(view.openRecordKey, detail.id))) return sentinel;
                    view.compact = false;
                    if (result instanceof Ready) {
                        view.placeholderData = (BusinessShipment) ((Ready) result).value;
                    } else if (result instanceof FailedResult) {
                        view.customerId = CommerceView.cachedTextOf(view, ((FailedResult) result).status);
                    }
                    view.rebuild();
                    return sentinel;
                }
                // Specification results are written into the captured registry, not the view. They
                // are applied only while that exact registry instance is still the view's active
                // detail, its loader string equals the current customer's id (a missing customer
                // compares as a null id), and its config is the current tab.
                case 2: {
                    LoadResult result = (LoadResult) p0;
                    MediaSourceRegistry detail = (MediaSourceRegistry) c;
                    result.getClass();
                    CommerceView view = (CommerceView) r;
                    if (!view.isReady() || view.activeDetail != detail || !Intrinsics.areEqual(view.customer != null ? view.customer.id : null, (String) detail.loader) || view.tab != (OrderType) detail.config) return sentinel;
                    // ready is cleared on success and failure alike, before the rebuild.
                    detail.ready = false;
                    if (result instanceof Ready) {
                        detail.settings = (BusinessSpecifications) ((Ready) result).value;
                    } else if (result instanceof FailedResult) {
                        detail.factoryCache = CommerceView.cachedTextOf(view, ((FailedResult) result).status);
                    }
                    view.rebuild();
                    return sentinel;
                }
                case 3: {
                    // Delegates to the view to build the goods image for the given string, with
                    // capture as the task it is tied to.
                    return ((CommerceView) r).createGoodsImage((String) p0, (PanelValidityTask) c);
                }
                // Unlike labels 0 to 2 there is no staleness check. A Ready value replaces the
                // view's order at once, and every result, failures included, is then forwarded to
                // the captured callback.
                case 4: {
                    LoadResult result = (LoadResult) p0;
                    result.getClass();
                    CommerceView view = (CommerceView) r;
                    if (result instanceof Ready) {
                        view.order = (BusinessDocumentDetail) ((Ready) result).value;
                    }
                    ((Function1) c).invoke(result);
                    return sentinel;
                }
                // Parses a reconciliation response into ReconciliationProducts, returning null
                // after logging when any check fails. Each item becomes a product with its totals
                // read for the sale keys and its photos. The response is accepted only when style
                // ids are unique, the date range parses, the customer id equals the current
                // identity and, when a scope was captured, the range and shop id both match it.
                case 5: {
                    JSONObject json = (JSONObject) p0;
                    json.getClass();
                    List keys = DocumentJsonParser.saleKeys;
                    // The items array and each item's totals object are required. getJSONObject
                    // and getJSONArray throw JSONException when they are absent, and that
                    // exception escapes invoke.
                    JSONArray items = json.getJSONArray("items");
                    items.getClass();
                    ArrayList entries = DocumentJsonParser.toObjectList(items);
                    int mapSize = CollectionUtils2.collectionSizeOrDefault(entries, 10);
                    ArrayList<ReconciliationProduct> products = new ArrayList<>(mapSize);
                    for (Object o : entries) {
                        ((JSONObject) o).getClass();
                        String productId = DocumentJsonParser.getIntegerString("styleId", (JSONObject) o);
                        String code = DocumentJsonParser.getString("code", (JSONObject) o);
                        String name = DocumentJsonParser.getString("name", (JSONObject) o);
                        JSONObject totals = ((JSONObject) o).getJSONObject("totals");
                        totals.getClass();
                        LinkedHashMap totalsMap = DocumentJsonParser.readValuesByKeys(totals, keys);
                        List photos = DocumentJsonParser.getStringList("photos", (JSONObject) o);
                        ReconciliationProduct product = new ReconciliationProduct(productId, code, name, totalsMap, photos);
                        products.add(product);
                    }
                    int n = CollectionUtils2.collectionSizeOrDefault(products, 10);
                    ArrayList<String> ids = new ArrayList<>(n);
                    for (ReconciliationProduct product : products) {
                        ids.add(product.id);
                    }
                    // Duplicate style ids reject the whole response: ids 7, 7 and 9 give a unique
                    // count of 2 against 3 products, so null is returned.
                    if (PluginUtils.countUnique(ids) != products.size()) {
                        Logger2.error("Failed requirement.");
                        return null;
                    }
                    String customerId = DocumentJsonParser.getIntegerString("customerId", json);
                    // Despite the local name, this holds the response's shopId, which is compared
                    // with the scope's shopId below.
                    String orderType = DocumentJsonParser.getIntegerString("shopId", json);
                    BusinessDateWindow range = DocumentJsonParser.parseDateRange(json);
                    if (range == null) {
                        Logger2.error("Required value was null.");
                        return null;
                    }
                    JSONObject summary = json.optJSONObject("totals");
                    // Summary totals are optional: an absent totals object leaves the summary map
                    // null, while per-item totals stay required.
                    LinkedHashMap summaryMap = summary != null
                            ? DocumentJsonParser.readValuesByKeys(summary, keys)
                            : null;
                    ReconciliationProducts result = new ReconciliationProducts(
                            customerId,
                            orderType,
                            range,
                            summaryMap,
                            products
                    );
                    LookupManager manager = (LookupManager) r;
                    BusinessStatementScope scope = (BusinessStatementScope) c;
                    // A null captured scope skips the window and shop comparison, so only the
                    // customer identity is enforced.
                    if (customerId.equals(manager.identitySource.invoke())) {
                        if (scope == null || (range.equals(scope.window) && orderType.equals(scope.shopId))) {
                            return result;
                        } else {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                    } else {
                        Logger2.error("Failed requirement.");
                        return null;
                    }
                }
                // Keeps the accepted reconciliation paired with the query that produced it, so
                // later code can tell which request the data answers.
                case 6: {
                    ReconciliationProducts data = (ReconciliationProducts) p0;
                    data.getClass();
                    LookupManager manager = (LookupManager) r;
                    CustomerBusinessQuery request = (CustomerBusinessQuery) c;
                    Pair pair = new Pair(request, data);
                    manager.reconciliationJob = pair;
                    return sentinel;
                }
                // Replaces the selection state with a fresh history rooted at this customer page.
                // The history starts with an empty string and has the captured loader key as its
                // only domain.
                case 7: {
                    BusinessCustomerPage record = (BusinessCustomerPage) p0;
                    record.getClass();
                    LookupManager manager = (LookupManager) r;
                    String loaderKey = (String) c;
                    Set domains = app.camerax.PluginUtils.singleton(loaderKey);
                    RootHistory history = new RootHistory("", record, domains);
                    manager.selectionState = history;
                    return sentinel;
                }
                // Applies a new draft state to the customer extension; the CustomerData argument
                // is only null-checked.
                case 8: {
                    ((CustomerData) p0).getClass();
                    DraftState inputState = (DraftState) r;
                    long revision = inputState.revision;
                    CustomerExtension extension = (CustomerExtension) c;
                    // A changed revision bumps the generation, which invalidates work started for
                    // the old draft. The store, surface, pending state and renderer are all reset
                    // before the new state is stored.
                    if (revision != extension.state.revision) {
                        extension.generation++;
                        extension.store.reset();
                        extension.surface = null;
                        extension.pending = null;
                        CustomerSearchView renderer = extension.renderer;
                        if (renderer != null) {
                            renderer.reset();
                        }
                    }
                    // The state is stored and refresh is called on every path, whether or not the
                    // revision changed.
                    extension.state = inputState;
                    extension.refresh();
                    return sentinel;
                }
                // Applies an access state to the customer extension. A null or unchanged state is
                // recorded as pending directly. A changed state first resets the surface and store
                // and tells the session, and it may then return before recording anything.
                case 9: {
                    CustomerData session = (CustomerData) p0;
                    CustomerExtension extension = (CustomerExtension) c;
                    session.getClass();
                    AccessState state2 = (AccessState) r;
                    if (state2 != null) {
                        boolean silent = state2.silent;
                        if (state2.changed) {
                            // The generation is read before the resets, so the check below can
                            // tell whether newer work started meanwhile.
                            long sessionGeneration = extension.generation;
                            OrderLookup store = extension.store;
                            extension.surface = null;
                            store.reset();
                            AccessState scopeChange = AccessState.SCOPE_CHANGED;
                            session.applyScopeState(silent, state2 == scopeChange);
                            // A scope change is handled entirely by applyScopeState, so it is not
                            // stored as pending.
                            if (state2 == scopeChange) {
                                return sentinel;
                            }
                            // If another session became active during the resets, this state no
                            // longer applies to it.
                            if (extension.activeSession() != session) {
                                return sentinel;
                            }
                            // If the generation moved during the resets, the state is dropped
                            // unless it is silent, the draft display is empty and the store is not
                            // loading. Only that quiet case is still recorded.
                            if (extension.generation != sessionGeneration && (!silent || extension.state.display.length() > 0 || store.state.loading)) {
                                return sentinel;
                            }
                        }
                    }
                    extension.pending = state2;
                    extension.refresh();
                    return sentinel;
                }
                // Two-step response handling. Receiver maps the JSON to an intermediate state now,
                // and the returned DelayedAction carries capture and that state to be run later
                // with label 11.
                case 10: {
                    JSONObject json = (JSONObject) p0;
                    json.getClass();
                    kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) this.receiver;
                    Object nextState = action.invoke(json);
                    kotlin.jvm.functions.Function1 next = (kotlin.jvm.functions.Function1) this.capture;
                    return new DelayedAction(11, next, nextState);
                }
                // Counterpart of label 4 for the sale documents view. A Ready detail becomes the
                // selected one, and the result, success or failure, is passed to the captured
                // consumer.
                case 11: {
                    LoadResult result = (LoadResult) p0;
                    result.getClass();
                    SaleDocumentsView view = (SaleDocumentsView) r;
                    if (result instanceof Ready) {
                        view.selectedDetail = (BusinessDocumentDetail) ((Ready) result).value;
                    }
                    ((app.functions.Consumer) c).accept(result);
                    return sentinel;
                }
                // Parses a single sales document and returns it only if it is the one requested.
                // Its id must equal the captured key, its customer id the list row's customer id,
                // and its number the row's number, where two null numbers count as equal. Any
                // mismatch logs and returns null; a missing item object throws JSONException.
                case 12: {
                    JSONObject json = (JSONObject) p0;
                    json.getClass();
                    BusinessDocument order = (BusinessDocument) r;
                    String loadedKey = (String) c;
                    List keys = DocumentJsonParser.saleKeys;
                    OrderType orderType = OrderType.SALES;
                    JSONObject body = json.getJSONObject("item");
                    body.getClass();
                    BusinessDocumentDetail parsed = DocumentJsonParser.parseDocument(orderType, body);
                    String parsedCustomerId = parsed.customerId;
                    String parsedId = parsed.id;
                    if (parsedId.equals(loadedKey) && parsedCustomerId.equals(order.customerId) && Intrinsics.areEqual(parsed.number, order.number)) {
                        String customerName = parsed.customerName;
                        // A missing customer name in the detail falls back to the list row's
                        // customer text, so the rebuilt detail always shows a name when the row
                        // had one.
                        String customer = customerName == null ? order.customer : customerName;
                        OrderType tab = parsed.tab;
                        String number = parsed.number;
                        String dates = parsed.date;
                        Amount total = parsed.amount;
                        Amount quantity = parsed.quantity;
                        Amount paid = parsed.paid;
                        Amount balance = parsed.balance;
                        String shop = parsed.shop;
                        String staff = parsed.staff;
                        String remark = parsed.remark;
                        List logistics = parsed.logistics;
                        List items = parsed.lines;
                        boolean ticket = parsed.ticketAvailable;
                        String status = parsed.status;
                        String labels = parsed.paymentDescription;
                        Amount discount = parsed.delivered;
                        Amount rounding = parsed.outstanding;
                        List installments = parsed.payments;
                        boolean canonical = parsed.canonicalHeader;
                        tab.getClass();
                        // Arguments are positional, and several locals have names that differ from
                        // their source fields, such as discount from delivered and rounding from
                        // outstanding. Keep each argument in its constructor slot when editing.
                        BusinessDocumentDetail detail = new BusinessDocumentDetail(
                                parsedCustomerId,
                                parsedId,
                                tab,
                                number,
                                dates,
                                total,
                                quantity,
                                paid,
                                balance,
                                customer,
                                shop,
                                staff,
                                remark,
                                logistics,
                                items,
                                ticket,
                                status,
                                labels,
                                discount,
                                rounding,
                                installments,
                                canonical
                        );
                        return detail;
                    } else {
                        Logger2.error("Failed requirement.");
                        return null;
                    }
                }
                // Stores the new page and merges its rows, keyed by document id, into the captured
                // result map.
                case 13: {
                    BusinessDocumentPage page = (BusinessDocumentPage) p0;
                    page.getClass();
                    SalesLookupController controller = (SalesLookupController) r;
                    controller.detail = page;
                    ArrayList rows = page.items;
                    // The id map is presized from the row count with a floor of 16. A
                    // LinkedHashMap keeps page order, and a later row with a repeated id replaces
                    // the earlier one under that key.
                    int mapSize = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(rows, 10));
                    if (mapSize < 16) {
                        mapSize = 16;
                    }
                    LinkedHashMap merged = new LinkedHashMap(mapSize);
                    for (Object row : rows) {
                        BusinessDocument order = (BusinessDocument) row;
                        merged.put(order.id, row);
                    }
                    Map ordered = merged;
                    controller.results = MapUtils.plus((Map) c, ordered);
                    return sentinel;
                }
                // Applies a new draft state to the product extension, resetting only what the
                // change makes stale, and then posts pending work.
                case 14: {
                    CustomerData session = (CustomerData) p0;
                    DraftState inputState = (DraftState) c;
                    session.getClass();
                    ProductExtension extension = (ProductExtension) r;
                    // Entering edit mode while the header lookup is still loading abandons that
                    // lookup: the generation bump makes its result stale, and paging and header
                    // state are reset.
                    if (!extension.inputState.editing && inputState.editing && extension.headerState.state.loading) {
                        extension.generation++;
                        session.resetPaging();
                        extension.headerState.reset();
                    }
                    // A changed revision drops all product state. The new lock object gives a
                    // fresh identity, which label 17 uses as the view key when nothing is
                    // selected, so the view treats the next list as new content.
                    if (inputState.revision != extension.inputState.revision) {
                        extension.generation++;
                        extension.clearHeader();
                        extension.productSelection = null;
                        extension.lock = new Object();
                        extension.clearPending();
                        extension.copyReserved = false;
                        extension.dataSource = null;
                        ProductLookupView view = extension.activeLoader;
                        if (view != null) {
                            view.reset();
                        }
                    }
                    extension.inputState = inputState;
                    ProductExtension.postPending(extension);
                    // With both display and query empty there is no search to wait for, so the
                    // view is refreshed right away.
                    if (StringUtils.isEmptyText(inputState.display) && StringUtils.isEmptyText(inputState.query)) {
                        extension.postViewRefresh(session);
                    }
                    return sentinel;
                }
                // Product counterpart of label 9. An unchanged state is stored as the data source
                // and posted at once. A changed state clears the selection, header, pending items
                // and copy reservation before the session is told, and it may then be dropped.
                case 15: {
                    CustomerData session = (CustomerData) p0;
                    ProductExtension extension = (ProductExtension) c;
                    session.getClass();
                    AccessState state2 = (AccessState) r;
                    if (state2 != null) {
                        boolean silent = state2.silent;
                        if (!state2.changed) {
                            extension.dataSource = state2;
                            ProductExtension.postPending(extension);
                            return sentinel;
                        }
                        long sessionId = extension.generation;
                        extension.productSelection = null;
                        extension.clearHeader();
                        extension.clearPending();
                        extension.copyReserved = false;
                        AccessState scopeChange = AccessState.SCOPE_CHANGED;
                        session.applyScopeState(silent, state2 == scopeChange);
                        if (state2 == scopeChange) {
                            return sentinel;
                        }
                        if (extension.currentSession() != session) {
                            return sentinel;
                        }
                        // Same rule as label 9: a generation change during the resets discards the
                        // state unless it is silent, the draft display is empty and the header is
                        // not loading.
                        if (extension.generation != sessionId && (!silent || extension.inputState.display.length() > 0 || extension.headerState.state.loading)) {
                            return sentinel;
                        }
                    }
                    extension.dataSource = state2;
                    ProductExtension.postPending(extension);
                    return sentinel;
                }
                // Routes an image error. A code that maps to an access state is applied through
                // label 15 while the extension is active; any other code goes to the captured
                // continuation.
                case 16: {
                    ImageError error = (ImageError) p0;
                    error.getClass();
                    AccessState state2 = AppUtils.toLookupError(error.code);
                    if (state2 != null) {
                        ProductExtension extension = (ProductExtension) r;
                        extension.runIfActive(new SwitchingLambda(15, state2, extension));
                    } else {
                        ImageLoadContinuation continuation = (ImageLoadContinuation) c;
                        continuation.invoke(error);
                    }
                    return sentinel;
                }
                // Rebuilds the product list shown by the active loader view from the header lookup
                // state. Nothing happens when a selected candidate exists that the session does
                // not match.
                case 17: {
                    CustomerData session = (CustomerData) p0;
                    session.getClass();
                    ProductExtension extension = (ProductExtension) r;
                    Candidate target = extension.productSelection;
                    if (target != null && !session.matchesCandidate(target)) {
                        return sentinel;
                    }
                    LookupState2 loadState = extension.headerState.state;
                    ProductLookupView view = extension.activeLoader;
                    if (view != null) {
                        // SSPD providers get their own placeholder drawable; every other provider
                        // type uses the generic goods placeholder.
                        int placeholderRes = Intrinsics.areEqual(loadState.providerType, "SSPD") ? R.drawable.octopus_commerce_sspd_goods_placeholder : R.drawable.octopus_commerce_goods_placeholder;
                        view.setGoodsPlaceholder(placeholderRes);
                    }
                    List rawItems = loadState.products;
                    String provider = loadState.providerType;
                    List products = app.camerax.PluginUtils.filterProductImages(session, target, rawItems, provider);
                    products = ProductExtension.filterVisible(extension, products);
                    ProductDetail detail = extension.pageState;
                    List paged;
                    // Without page detail the filtered list is shown as is. With page detail, only
                    // the product whose id equals the page token is replaced by an enriched copy,
                    // and the rest keep their place.
                    if (detail == null) {
                        paged = products;
                    } else {
                        Iterable source = products;
                        int mapSize = CollectionUtils2.collectionSizeOrDefault(source, 10);
                        ArrayList mapped = new ArrayList(mapSize);
                        for (Object element : source) {
                            Product product = (Product) element;
                            if (product.productId.equals(extension.pageToken)) {
                                String name = detail.name;
                                // An empty detail name keeps the product's own name.
                                if (StringUtils.isEmptyText(name)) {
                                    name = product.name;
                                }
                                String stock = detail.onHand;
                                String onTheWay = detail.inTransit;
                                ShopStock shopStock = new ShopStock(stock, onTheWay, true, detail.stock);
                                String colorText = detail.colors;
                                // Each attribute line exists only when the detail has that value,
                                // so a missing colour, size or specification leaves a null entry
                                // in the attribute list.
                                String swatch = colorText != null ? "颜色 ".concat(colorText) : null;
                                String sizeText = detail.sizes;
                                String sizeLabel = sizeText != null ? "尺码 ".concat(sizeText) : null;
                                String specificationText = detail.specification;
                                String specification = specificationText != null ? "规格 ".concat(specificationText) : null;
                                ArrayList baseAttributes = ArrayUtils.toArrayList(new String[]{swatch, sizeLabel, specification});
                                product = Product.copy(
                                        product,
                                        name,
                                        baseAttributes,
                                        null,
                                        null,
                                        null,
                                        false,
                                        shopStock,
                                        null,
                                        6075
                                );
                            }
                            mapped.add(product);
                        }
                        paged = mapped;
                    }
                    ProductLookupView view2 = extension.activeLoader;
                    if (view2 != null) {
                        Object key = target == null ? extension.lock : target;
                        String accountHeading = loadState.accountLabel;
                        String inputQuery = extension.inputState.query;
                        // The list counts as loading while the lookup runs, while a copy is
                        // reserved, or while the extension still has more to fetch.
                        boolean loading = loadState.loading || extension.copyReserved || extension.hasMore;
                        boolean hasMore;
                        // More pages are offered only when the lookup reports more and the allowed
                        // id set is either null or not empty.
                        if (loadState.more) {
                            Set allowedIds = extension.allowedIds;
                            hasMore = allowedIds == null || !allowedIds.isEmpty();
                        } else {
                            hasMore = false;
                        }
                        AccessState dataSource = extension.dataSource;
                        // An explicit data source state takes precedence; otherwise the lookup's
                        // error code is mapped, which may give null.
                        AccessState result = dataSource == null ? AppUtils.toLookupError(loadState.errorCode) : dataSource;
                        boolean settled = loadState.searched;
                        String pageToken = extension.pageToken;
                        DraftState inputState = extension.inputState;
                        boolean editing = inputState.editing;
                        String display = inputState.display;
                        // With an anchor, the total is the number of rows actually shown, for
                        // example 3 for three paged products, instead of the lookup's reported
                        // total.
                        long total = session.getAnchor() == null ? loadState.total : paged.size();
                        int loadedCount = extension.pendingCount;
                        StockStatus status = extension.loadState;
                        // A batch state is supplied only while a lookup handle exists. It is
                        // copied from the tracker together with the session anchor.
                        CustomerSearchState awaitingBatch = extension.lookupHandle != null ? CustomerSearchState.copy(extension.tracker, null, false, null, false, false, false, null, session.getAnchor(), 255) : null;
                        String providerType = loadState.providerType;
                        ProductSearchState searchState = new ProductSearchState(key, accountHeading, inputQuery, paged, loading, hasMore, result, settled, pageToken, editing, display, total, loadedCount, status, awaitingBatch, providerType);
                        DispatchTask listener = new DispatchTask(extension, session, target, 6);
                        GarmentImageLoader renderer = new GarmentImageLoader(target, session);
                        Candidate resolvedLoader = (Candidate) c;
                        view2.bindContent(searchState, listener, renderer, resolvedLoader);
                    }
                    return sentinel;
                }
                // Turns the images marked for the selected candidate into a reserved copy and,
                // when allowed, starts an IME binding to send them. Until the reservation exists,
                // each guard returns Unit without reporting. After that, every outcome reaches the
                // CommerceHandler listener as a LookupStatus, or the dispatcher's failure handler
                // on an exception.
                case 18: {
                    CustomerData session = (CustomerData) p0;
                    ProductExtension extension = (ProductExtension) c;
                    session.getClass();
                    LookupDispatcher dispatcher = session.dispatcher;
                    MediaHub indexed = (MediaHub) r;
                    Object first = indexed.primary;
                    Object second = indexed.secondary;
                    ArrayList marked = (ArrayList) second;
                    Candidate record = first instanceof Candidate ? (Candidate) first : null;
                    if (record == null) {
                        return sentinel;
                    }
                    // The marked images must belong to the current selection, and neither a
                    // reserved copy nor a header lookup may be in progress; otherwise the request
                    // is stale or a repeat.
                    if (record != extension.productSelection) {
                        return sentinel;
                    }
                    if (extension.copyReserved) {
                        return sentinel;
                    }
                    if (extension.headerState.state.loading) {
                        return sentinel;
                    }
                    List sortedFirst = CollectionUtils.sortedBy(marked, new FieldComparator(4));
                    ArrayList matched = app.camerax.PluginUtils.matchImages(session, record, sortedFirst, extension.headerState.state.providerType);
                    if (matched == null) {
                        return sentinel;
                    }
                    extension.markIdle();
                    LookupState2 lookupState = extension.headerState.state;
                    String providerType = lookupState.providerType;
                    List entries = app.camerax.PluginUtils.filterProductImages(session, record, lookupState.products, providerType);
                    // exactly one entry must match the page token (or the first marked image)
                    boolean singleProduct = false;
                    Product product = null;
                    for (Object element : entries) {
                        Product candidateProduct = (Product) element;
                        String wantedId = extension.pageToken;
                        if (wantedId == null) {
                            wantedId = ((ImageKey) CollectionUtils.firstOrNull(marked)).productId;
                        }
                        if (!candidateProduct.productId.equals(wantedId)) continue;
                        if (singleProduct) {
                            product = null;
                            break;
                        }
                        product = candidateProduct;
                        singleProduct = true;
                    }
                    // Zero matches, or a second match found by the loop, both leave product null,
                    // which ends the copy without reporting.
                    if (!singleProduct) {
                        product = null;
                    }
                    if (product == null) {
                        return sentinel;
                    }
                    String productId = product.productId;
                    // Every marked image must belong to the chosen product. One image from another
                    // product cancels the whole copy.
                    if (!marked.isEmpty()) {
                        for (Object item : marked) {
                            if (!Intrinsics.areEqual(((ImageKey) item).productId, productId)) return sentinel;
                        }
                    }
                    String code = product.code;
                    ArrayList cached = ProductExtension.mapProducts(extension, product);
                    int keyCount = CollectionUtils2.collectionSizeOrDefault(marked, 10);
                    ArrayList indices = new ArrayList(keyCount);
                    for (Object image : marked) {
                        indices.add(Integer.valueOf(((ImageKey) image).imageIndex));
                    }
                    Cache cache = null;
                    // Indices must be non-empty, distinct and within the cached list. With 5
                    // cached items, [0, 3] is accepted, [3, 3] fails the distinct check and [5]
                    // fails the range check; either failure leaves cache null.
                    if (!indices.isEmpty() && PluginUtils.countUnique(indices) == indices.size()) {
                        boolean inRange = true;
                        for (Object index : indices) {
                            int value = ((Number) index).intValue();
                            if (value < 0 || value >= cached.size()) {
                                inRange = false;
                                break;
                            }
                        }
                        if (inRange) {
                            String trimmed = StringUtils.trimText(code).toString();
                            // A blank product code is stored as null.
                            if (trimmed == null || trimmed.length() <= 0) {
                                trimmed = null;
                            }
                            code = trimmed;
                            Iterable sortedIndices = (Iterable) CollectionUtils.copyOf(indices);
                            ArrayList mappedItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(sortedIndices, 10));
                            for (Object index : sortedIndices) {
                                mappedItems.add((MediaItem) cached.get(((Number) index).intValue()));
                            }
                            cache = new Cache(productId, code, mappedItems, 4);
                        }
                    }
                    if (cache == null) {
                        return sentinel;
                    }
                    // The reservation is stamped 900000 ms, that is 15 minutes, ahead on the
                    // uptime clock, which wall-clock changes do not affect.
                    long reservedAt = SystemClock.uptimeMillis() + 900000L;
                    String baseQuery = extension.inputState.query;
                    Continuation reservation = new Continuation(reservedAt, baseQuery, cache, 0, false);
                    // Claiming the copy resets the pending count and bumps the generation. It also
                    // sets copyReserved, so repeated calls stop at the guard above, and clears the
                    // data source before posting. The new generation is what isCurrent and the
                    // listener check against.
                    extension.pendingCount = 0;
                    long commitSessionId = extension.generation + 1L;
                    extension.generation = commitSessionId;
                    extension.copyReserved = true;
                    extension.dataSource = null;
                    ProductExtension.postPending(extension);
                    if (!ProductExtension.isCurrent(extension, session, commitSessionId)) {
                        return sentinel;
                    }
                    CommerceHandler listener = new CommerceHandler(
                            extension,
                            session,
                            commitSessionId,
                            reservation,
                            matched,
                            2
                    );
                    SnapshotController snapshots = session.snapshots;
                    try {
                        // A closed session ends quietly, without notifying the listener.
                        if (!session.session.isOpen()) {
                            return sentinel;
                        }
                        // While the dispatcher is retrying, the listener receives DEMO instead of
                        // a send starting.
                        if (dispatcher.retrying) {
                            listener.invoke(LookupStatus.DEMO);
                            return sentinel;
                        }
                        // A missing snapshot stamp for the record, or an item list that cannot be
                        // built, is reported as STALE.
                        ActionListener stamp = snapshots.getStamp(record);
                        if (stamp == null) {
                            listener.invoke(LookupStatus.STALE);
                            return sentinel;
                        }
                        ActionListener currentSnapshot = stamp;
                        ArrayList resolved = snapshots.buildItemList(record, matched);
                        if (resolved == null) {
                            listener.invoke(LookupStatus.STALE);
                            return sentinel;
                        }
                        // A send starts only in strict mode, when the session is not already busy,
                        // and for 1 to 9 resolved entries. Every other case, including 0 or 10
                        // entries, falls through to FAILED below.
                        if (dispatcher.extension.strictMode && !session.busy) {
                            int size = resolved.size();
                            if (1 <= size && size < 10) {
                                // every entry needs at least one usable image
                                for (Object obj : resolved) {
                                    AccountRecord e = (AccountRecord) obj;
                                    ArrayList images = ArrayUtils.toArrayList(new String[]{e.url, e.thumbnail});
                                    boolean usable = false;
                                    for (Object image : images) {
                                        if (ImageRefs.isUsable((String) image)) {
                                            usable = true;
                                            break;
                                        }
                                    }
                                    // One entry without a usable image fails the whole send; it is
                                    // not skipped.
                                    if (!usable) {
                                        listener.invoke(LookupStatus.FAILED);
                                        return sentinel;
                                    }
                                }
                                // The session's pending action runs first. The session is then
                                // marked busy and given a new lookup sequence number, which both
                                // the deferred callback and the controller callback carry.
                                Function0 op = session.action;
                                if (op != null) {
                                    op.invoke();
                                }
                                session.busy = true;
                                long lookupId = session.lookupSeq + 1L;
                                session.lookupSeq = lookupId;
                                CustomerLookup lookup = dispatcher.imeBinding;
                                DeferredAction callback = new DeferredAction(
                                        session,
                                        lookupId,
                                        record,
                                        currentSnapshot,
                                        1
                                );
                                OctopusInputMethodService service = lookup.service;
                                ImeScope scope = lookup.session;
                                String key = lookup.sessionKey;
                                ImeBinding binding = new ImeBinding(service, callback, scope, key);
                                session.binding = binding;
                                // Keeps the first entry for each id. The payload list below is
                                // built from every resolved entry, and both lists go to the
                                // controller callback.
                                Set seenIds = new HashSet();
                                ArrayList deduped = new ArrayList();
                                for (Object obj : resolved) {
                                    AccountRecord e = (AccountRecord) obj;
                                    if (seenIds.add(e.id)) {
                                        deduped.add(obj);
                                    }
                                }
                                int itemCount = CollectionUtils2.collectionSizeOrDefault(resolved, 10);
                                ArrayList payloads = new ArrayList(itemCount);
                                for (Object entryObj : resolved) {
                                    AccountRecord entry = (AccountRecord) entryObj;
                                    PluginInfo pluginInfo = new PluginInfo(entry);
                                    payloads.add(pluginInfo);
                                }
                                binding.start(payloads, new ControllerCallback(
                                        session,
                                        binding,
                                        lookupId,
                                        record,
                                        currentSnapshot,
                                        deduped,
                                        dispatcher,
                                        resolved,
                                        listener
                                ));
                                return sentinel;
                            }
                        }
                        listener.invoke(LookupStatus.FAILED);
                        return sentinel;
                    } catch (Exception | LinkageError e) {
                        // An exception or linkage error anywhere in the send setup is handed to
                        // the dispatcher's failure handler for this session instead of
                        // propagating.
                        dispatcher.handleFailure(session);
                    }
                    return sentinel;
                }
                // Rebuilds the coupon panel on a draft change, but only while the extension's
                // session is active; the draft itself is only null-checked.
                case 19: {
                    ((DraftState) p0).getClass();
                    SspdCouponExtension extension = (SspdCouponExtension) r;
                    if (!extension.isSessionActive()) {
                        return sentinel;
                    }
                    CouponPanel panel = (CouponPanel) c;
                    panel.rebuild();
                    return sentinel;
                }
                // Opens an engine asset by joining the engine path and the asset name with a
                // slash, so path engines/a and name b.dat give engines/a/b.dat. The returned
                // stream belongs to the caller, which must close it; an open failure is rethrown
                // through invoke.
                case 20: {
                    String asset = (String) p0;
                    asset.getClass();
                    Context context = (Context) r;
                    InputEngine engine = (InputEngine) c;
                    AssetManager assets = context.getAssets();
                    String assetPath = engine.path + "/" + asset;
                    InputStream sourceStream = assets.open(assetPath);
                    return sourceStream;
                }
                // Handles the share host's reply for an album share request. Once the checksum
                // check described below passes, it performs the action named in the captured
                // request, and a failed check or an unknown action returns null.
                case 21: {
                    JSONObject response = (JSONObject) p0;
                    JSONObject request = (JSONObject) c;
                    response.getClass();
                    AlbumShareActivity activity = (AlbumShareActivity) r;
                    int index = 0;
                    // Before anything is shared, each cleanup file's SHA-256 must equal the hex
                    // value stored under "imagePaths:<index>" for this request. One mismatch
                    // returns null and skips the whole action.
                    for (Object entry : activity.cleanupFiles) {
                        // Guards the running index against int overflow before it is used in a
                        // key.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        File file = (File) entry;
                        file.getClass();
                        // Each file gets a fresh SHA-256 digest, fed in 32 KiB chunks until read
                        // returns -1.
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        FileInputStream stream = new FileInputStream(file);
                        try {
                            byte[] chunk = new byte[32768];
                            while (true) {
                                int read = stream.read(chunk);
                                if (read < 0) {
                                    break;
                                }
                                digest.update(chunk, 0, read);
                            }
                        } catch (Throwable error) {
                            // On a read error the stream is closed with that error attached as
                            // suppressed, and the original error is rethrown; on the normal path
                            // the stream is closed below.
                            try {
                                throw error;
                            } finally {
                                DataUtils.closeWithSuppressed(stream, error);
                            }
                        }
                        stream.close();
                        byte[] checksum = digest.digest();
                        checksum.getClass();
                        String actual = ArrayUtils.toHex(checksum, ShareFormatter.hexByteFormatterB);
                        DalbeRelManager store = activity.store;
                        if (store == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        String requestId = activity.requestId;
                        if (requestId == null) {
                            Logger2.error("Required value was null.");
                            return null;
                        }
                        // Builds the key by joining the prefix and the index, matching the
                        // imagePaths:<index> entries stored for this request.
                        String key = Utils.concatInt(index, "imagePaths:");
                        Object owner = store.runWithCache(new ShareRecordReader(store, requestId, key, 2));
                        owner.getClass();
                        if (!actual.equals((String) owner)) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        index++;
                    }
                    // Set only after every file has passed, so an unverified share never enters
                    // session mode.
                    activity.sessionMode = true;
                    String operation = request.optString("action", null);
                    if (operation != null) {
                        // Each case compares the string's hash first and then confirms with
                        // equals, so only the exact action names act.
                        switch (operation.hashCode()) {
                            case -398461978:
                                if (operation.equals("miniPrograms")) {
                                    activity.sendNextCard();
                                    return sentinel;
                                }
                                break;
                            case 3357525:
                                if (operation.equals("more")) {
                                    ArrayList temp = activity.tempFiles;
                                    // Shares all temp file uris as JPEG images in one
                                    // SEND_MULTIPLE intent.
                                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                                    intent.setType("image/jpeg");
                                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", temp);
                                    String text = request.optString("text");
                                    text.getClass();
                                    // An empty text is left out of the intent rather than sent as
                                    // an empty extra.
                                    if (text.length() <= 0) {
                                        text = null;
                                    }
                                    if (text != null) {
                                        intent.putExtra("android.intent.extra.TEXT", text);
                                    }
                                    // The clip data holds the first uri followed by each remaining
                                    // one, so every shared uri travels in the clip as well as in
                                    // the stream extra.
                                    ClipData referenceClip = ClipData.newUri(activity.getContentResolver(), "相册图片", (Uri) CollectionUtils.firstOrNull(temp));
                                    for (Uri uri : (List<Uri>) CollectionUtils.drop(temp, 1)) {
                                        ClipData.Item item = new ClipData.Item(uri);
                                        referenceClip.addItem(item);
                                    }
                                    intent.setClipData(referenceClip);
                                    intent.addFlags(1);
                                    String id = activity.requestId;
                                    if (id == null) {
                                        Logger2.error("Required value was null.");
                                        return null;
                                    }
                                    ActionLambda action = new ActionLambda(9, activity);
                                    // The action is registered under the request id before the
                                    // chooser opens. The chooser's broadcast to
                                    // AlbumChooserReceiver carries the same id, so it can find the
                                    // action.
                                    AlbumChooserReceiver.pendingRequests.put(id, action);
                                    // The request code is the id's hash, and FLAG_CANCEL_CURRENT
                                    // replaces an older pending intent for the same id.
                                    // FLAG_ONE_SHOT lets it fire once, and FLAG_MUTABLE lets the
                                    // system add the chosen target when it sends the broadcast.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id.hashCode(), new Intent(activity, AlbumChooserReceiver.class).putExtra("requestId", id), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
                                    Intent chooser = Intent.createChooser(intent, "分享相册", pendingIntent.getIntentSender());
                                    activity.startActivityForResult(chooser, 101);
                                    return sentinel;
                                }
                                break;
                            case 3522941:
                                if (operation.equals("save")) {
                                    // Below API 29, the save action finishes the share with both
                                    // flags false instead of saving; from API 29 on, the images
                                    // are saved on the activity's worker.
                                    if (Build.VERSION.SDK_INT < 29) {
                                        activity.finishShare(false, false);
                                        return sentinel;
                                    }
                                    activity.worker.execute(new SaveImagesRunnable(activity, 1));
                                    return sentinel;
                                }
                                break;
                        }
                    }
                    // A missing action, or one not handled above, ends here with a warning and
                    // null.
                    Logger2.warn("HOST_SHARE_INVALID");
                    return null;
                }
                case 22: {
                    // Returns a Boolean telling whether the cursor is at the edge in the
                    // argument's direction.
                    return isCursorAtEdge(p0);
                }
                // Applies the result of loading public phrase packs, but only while the captured
                // registry is still the activity's active one.
                case 23: {
                    Object value = ((Result) p0).value;
                    PublicPhraseSettingsActivity activity = (PublicPhraseSettingsActivity) r;
                    CloseableRegistry registry = (CloseableRegistry) c;
                    int zeroValue = PublicPhraseSettingsActivity.ZERO_VALUE;
                    if (!activity.isActive(registry)) {
                        return sentinel;
                    }
                    // Loading ends on success and failure alike.
                    activity.loading = false;
                    if (!(value instanceof wa.e_2)) {
                        // A value that is not of the wa.e_2 type is read as a pair of the pack
                        // list and an optional import bundle.
                        wa.d_2 pair = (wa.d_2) value;
                        List packs = (List) pair.first;
                        ImportBundle filter = (ImportBundle) pair.second;
                        // Without an import bundle, the loaded packs replace the list; with one,
                        // the bundle is kept for the import and the pack list stays unchanged.
                        if (filter == null) {
                            activity.packs = packs;
                        } else {
                            activity.importBundle = filter;
                        }
                        activity.render(false);
                        if (filter != null) {
                            // The import is finished after the render, with an empty set passed.
                            activity.finishImport(registry, filter, EmptySets.EMPTY);
                        }
                    }
                    // A failure leaves the existing packs in place and shows a retry notice.
                    if (Result.exceptionOrNull(value) != null) {
                        String notice = "公共话术暂时无法读取，请重试。";
                        activity.notice = notice;
                        activity.render(false);
                    }
                    return sentinel;
                }
                // Labels 24 to 28 delegate to the private helpers above, which read receiver and
                // capture themselves.
                case 24: {
                    return updateButtonVisibility(p0);
                }
                case 25: {
                    return applyInputText(p0);
                }
                case 26: {
                    return updateSelectedItem(p0);
                }
                case 27: {
                    return putOrderQuery(p0);
                }
                case 28: {
                    return putCustomerQuery(p0);
                }
                // Every label without its own case lands here and fills a customer request with
                // the captured customer id and the window's from and to bounds.
                default: {
                    JSONObject request = (JSONObject) p0;
                    request.getClass();
                    String customerId = (String) c;
                    request.put("customer", customerId);
                    ScopeWindow targetPage = (ScopeWindow) r;
                    request.put("from", targetPage.from);
                    request.put("to", targetPage.to);
                    return sentinel;
                }
            }
        } catch (Throwable e) {
            // Rethrows the original throwable, so callers of invoke can receive checked exceptions
            // that its signature does not declare.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
