/*
 * Runs one of nineteen callbacks, chosen by caseIndex, that the customer lookup, phrase manager,
 * symbol editor and keyboard order screens use as single-argument functions. Each instance
 * captures three objects (ctx, input, extra) that the chosen case casts to its own types, while
 * the runtime argument v carries the event or payload. Several cases build request JSON, and
 * others check response JSON and turn it into page objects, applying each rule in order. When a
 * rule fails, the case logs the failure and returns null instead of a page. Any exception thrown
 * inside is rethrown unchecked through sneakyThrow, so JSON errors reach the caller without a
 * checked signature.
 */
package app.customer;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.EditText;

import app.bridge.PluginUtils;
import app.core.CloseableRegistry;
import app.core.SymbolEditorDialog;
import images.ImageCache;
import app.keyboard.OrderDetailView;
import app.keyboard.OrderSummary;
import app.keyboard.Product3;
import app.keyboard.QueryInputSession;
import app.keyboard.RenderAllowedTask;
import app.keyboard.RenderGoAction;
import app.keyboard.SwitchLambda;
import app.lookup.LookupSession;
import app.lookup.LookupState;
import app.lookup.PageCursor;
import app.lookup.SaleOrdersQuery;
import app.lookup.ScopeWindow;
import app.lookup.SlhBusinessQuery;
import app.octopus.ProductCustomerPage;
import app.octopus.CustomerNavigationSelection;
import app.phrases.ui.DialogDismissAction;
import app.phrases.ui.Draft;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import app.state.Logger2;
import app.task.Cancellation;
import app.task.Candidate;
import app.task.DispatchTask;
import app.text.StringFormat;
import app.util.MiscUtils;
import app.util3.AppUtils;
import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves many call sites: each constructor call fixes a case number and three captured
 * objects, and the interface method a(Object) routes to that case. The Callback1 and jb.l_2
 * interfaces let the same instance be passed wherever either callback type is expected.
 */
public final class RecordsTask extends kb.j_2 implements jb.l_2, app.functions.Callback1 {

    /**
     * Selects the branch of a(Object) and is fixed at construction; values 0 to 18 have their own
     * case, and any other value falls through to the default customer-page parser.
     */
    public final int caseIndex;
    /**
     * First captured object, cast per case to the controller, view, activity, id string or
     * previous page that the branch works on.
     */
    public final Object ctx;
    /**
     * Second captured object, often the request token, history or id that a response is checked
     * against; several cases accept it being null.
     */
    public final Object input;
    /**
     * Third captured object, used for state to update, a scope to check or a follow-up callback,
     * depending on the case.
     */
    public final Object extra;

    /**
     * Fixed to case 5, so the callback forwards a loaded bitmap to consumer only while
     * controller's session still accepts candidate.
     */
    public RecordsTask(SalesLookupController controller, Candidate candidate, jb.l_2 consumer) {
        super(1);
        this.caseIndex = 5;
        this.ctx = controller;
        this.input = candidate;
        this.extra = consumer;
    }

    /**
     * Returns the case's result: a page or specification object when a response passes every
     * check, null when a check fails, or unit for cases run only for their side effects.
     */
    @Override
    public final Object a(Object v) {
        // Any throwable, including JSON exceptions from getJSONObject or getInt on missing keys,
        // leaves through the catch below unchanged.
        try {
            int caseIndex = this.caseIndex;
            // Shared fallback values: emptyList stands in for a missing payment methods array and
            // for absent previous items, set for missing key history, and unit is what side-effect
            // cases return.
            xa.t_2 emptyList = xa.t_2.a;
            Object emptyItems = emptyList;
            Set set = xa.v_2.a;
            wa.k_2 unit = wa.k_2.a;
            Object obj = this.input;
            Object ctx = this.ctx;
            Object extra = this.extra;
            // out stays null unless a case sets it, so every early return after a failed check
            // hands null back to the caller.
            String str = null;
            Object out = null;
            // caseIndex selects which of the callbacks sharing this class runs
            switch (caseIndex) {
                // Applies an asynchronous customer-business result to the view, but only when the
                // cancellation token still marks the newest request.
                case 0: {
                    Result result = (Result) v;
                    ExtensionState viewMode = (ExtensionState) extra;
                    // getClass() on the argument throws NullPointerException if the result is
                    // null, before any state is touched.
                    result.getClass();
                    CommerceView controller = (CommerceView) ctx;
                    Cancellation cancellation = (Cancellation) obj;
                    // A response for a superseded request is dropped entirely, so a slow earlier
                    // lookup cannot overwrite a newer one.
                    if (controller.isRequestCurrent(cancellation)) {
                        if (result instanceof Ready) {
                            Ready one = (Ready) result;
                            Candidate candidate1 = one.result;
                            CustomerBusinessPage page = (CustomerBusinessPage) one.value;
                            // pendingCall must be assigned before items is read from it on the
                            // next line; reversing the two would copy the previous page's items.
                            viewMode.pendingCall = page;
                            viewMode.items = viewMode.pendingCall.items;
                            viewMode.currentState = candidate1;
                            // The view is rebuilt from the new state before the reconciliation
                            // card is refreshed for the same candidate.
                            controller.rebuild();
                            CommerceView.updateReconciliationCard(controller, cancellation, candidate1);
                        } else if (result instanceof FailedResult) {
                            // A failure is shown as the cached text for its status; results that
                            // are neither Ready nor FailedResult are ignored.
                            String statusText = CommerceView.cachedTextOf(controller, ((FailedResult) result).status);
                            CommerceView.applyInsightPair(controller, cancellation, statusText);
                        }
                    }
                    return unit;
                }
                // Accepts a detail response only if it describes exactly what was requested: the
                // style id in ctx, the date window in input, and the customer the manager
                // currently identifies.
                case 1: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    List listSaleKeys = DocumentJsonParser.saleKeys;
                    JSONObject item = json.getJSONObject("item");
                    item.getClass();
                    // Parsed with the flag false, while case 2 passes true for the same item.
                    BusinessSpecifications specs = DocumentJsonParser.parseDetailItems(item, false);
                    String id = (String) ctx;
                    BusinessDateWindow window = (BusinessDateWindow) obj;
                    LookupManager manager = (LookupManager) extra;
                    // identitySource is invoked at check time, so if the active customer changed
                    // while the request was in flight the response is rejected.
                    if (specs.styleId.equals(id) && specs.window.equals(window)
                            && specs.customerId.equals(manager.identitySource.invoke())) {
                        out = specs;
                    } else {
                        // Any mismatch logs and returns null instead of the parsed specifications.
                        Logger2.error("Failed requirement.");
                    }
                    return out;
                }
                // Same check as case 1, except that input holds reconciliation products, so the
                // window comes from them and their shop id must match as well.
                case 2: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    List listSaleKeys = DocumentJsonParser.saleKeys;
                    JSONObject item = json.getJSONObject("item");
                    item.getClass();
                    BusinessSpecifications specs = DocumentJsonParser.parseDetailItems(item, true);
                    String id = (String) ctx;
                    ReconciliationProducts products = (ReconciliationProducts) obj;
                    LookupManager manager = (LookupManager) extra;
                    if (specs.styleId.equals(id)
                            && specs.window.equals(products.window)
                            && kb.i_2.a(specs.shopId, products.shopId)
                            && specs.customerId.equals(manager.identitySource.invoke())) {
                        out = specs;
                    } else {
                        Logger2.error("Failed requirement.");
                    }
                    return out;
                }
                // Parses one page of records for the tab named by ctx, then checks it against the
                // page history in input and the scope in extra before returning it.
                case 3: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    List listSaleKeys = DocumentJsonParser.saleKeys;
                    OrderType type = (OrderType) ctx;
                    type.getClass();
                    // The ANALYSIS type never yields a records page here; it fails immediately.
                    if (type != OrderType.ANALYSIS) {
                        String customerId = DocumentJsonParser.getIntegerString("customerId", json);
                        int pageNo = json.getInt("pageNo");
                        // Page numbers start at 1, so 0 or a negative value rejects the response.
                        if (pageNo > 0) {
                            Object totalValue = json.opt("total");
                            // total may be absent, JSON null, Integer or Long; any other type,
                            // such as 12.5 or the string "12", fails the check.
                            if (totalValue != null && totalValue != JSONObject.NULL && !(totalValue instanceof Integer)
                                    && !(totalValue instanceof Long)) {
                                Logger2.error("Failed requirement.");
                            } else {
                                Number number;
                                if (totalValue instanceof Number) {
                                    number = (Number) totalValue;
                                } else {
                                    number = null;
                                }
                                Long total;
                                if (number != null) {
                                    long longValue = number.longValue();
                                    total = longValue;
                                    // A present total must lie in 0 to 10000 inclusive; 10000
                                    // passes and 10001 or -1 fail.
                                    if (0L > longValue || longValue >= 10001L) {
                                        Logger2.error("Failed requirement.");
                                        return out;
                                    }
                                } else {
                                    total = null;
                                }
                                JSONArray items = json.getJSONArray("items");
                                items.getClass();
                                ArrayList rows = DocumentJsonParser.toObjectList(items);
                                ArrayList records = new ArrayList<>(xa.m_2.X(rows, 10));
                                int size = rows.size();
                                int index = 0;
                                int position = 0;
                                while (position < size) {
                                    Object element = rows.get(position);
                                    position++;
                                    // index counts parsed rows from 0 and only advances after a
                                    // record is added, so it matches the row's position in items.
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        xa.l_2.W();
                                        throw null;
                                    }
                                    JSONObject row = (JSONObject) element;
                                    String dateKey = "saleDate";
                                    String idKey = "saleId";
                                    KeyedItem record;
                                    // Each row becomes a record class according to the tab's
                                    // ordinal; an ordinal without a case below rejects the whole
                                    // page.
                                    switch (type.ordinal()) {
                                        case 1:
                                        case 3: {
                                            // For ORDERING rows every row's customerId must equal
                                            // the page's customerId; one foreign row rejects the
                                            // page.
                                            boolean ordering = type == OrderType.ORDERING;
                                            if (ordering) {
                                                row.getClass();
                                                if (!DocumentJsonParser.getIntegerString("customerId", row).equals(customerId)) {
                                                    Logger2.error("Failed requirement.");
                                                    return out;
                                                }
                                            }
                                            row.getClass();
                                            // Ordering rows use orderId and orderDate, other rows
                                            // in this branch use saleId and saleDate.
                                            if (ordering) {
                                                idKey = "orderId";
                                            }
                                            String recordId = DocumentJsonParser.getIntegerString(idKey, row);
                                            String billNo = DocumentJsonParser.getString("billNo", row);
                                            if (ordering) {
                                                dateKey = "orderDate";
                                            }
                                            String date = DocumentJsonParser.getString(dateKey, row);
                                            Amount amount = MiscUtils.optionalNumber("amount", row);
                                            Amount quantity = MiscUtils.optionalNumber("quantity", row);
                                            String shop;
                                            JSONObject cardJson;
                                            // The shop name comes from card.shop, unless the row
                                            // is an order, has no card, or the card has no shop;
                                            // in those cases shopName on the row is used.
                                            if (ordering || (cardJson = row.optJSONObject("card")) == null
                                                    || (shop = DocumentJsonParser.getString("shop", cardJson)) == null) {
                                                shop = DocumentJsonParser.getString("shopName", row);
                                            }
                                            // Each header value is optional: a row without a
                                            // header object gives null for the header values,
                                            // status, payment description and staff.
                                            JSONObject header = row.optJSONObject("header");
                                            LinkedHashMap headerValues = header != null
                                                    ? DocumentJsonParser.readValuesByKeys(header,
                                                    xa.l_2.R(new String[]{"balance", "paidAmount",
                                                            "totalAmount", "delivered", "outstanding"})) : null;
                                            JSONObject cardObject = row.optJSONObject("card");
                                            // A missing card object leaves card null instead of
                                            // failing the row.
                                            BusinessSaleCard card = cardObject != null ? DocumentJsonParser.parseShopRecord(cardObject) : null;
                                            JSONObject statusHeader = row.optJSONObject("header");
                                            String status = statusHeader != null
                                                    ? DocumentJsonParser.getString("status", statusHeader) : null;
                                            JSONObject paymentHeader = row.optJSONObject("header");
                                            String paymentDescription = paymentHeader != null
                                                    ? DocumentJsonParser.getString("paymentDescription", paymentHeader) : null;
                                            JSONObject staffHeader = row.optJSONObject("header");
                                            String staff = staffHeader != null
                                                    ? DocumentJsonParser.getString("staff", staffHeader) : null;
                                            record = new Document(recordId, billNo, date, amount, quantity, shop, headerValues,
                                                    card, status, paymentDescription, staff);
                                            break;
                                        }
                                        case 2: {
                                            row.getClass();
                                            String styleId = DocumentJsonParser.getIntegerString("styleId", row);
                                            String name = DocumentJsonParser.getString("name", row);
                                            String code = DocumentJsonParser.getString("code", row);
                                            Amount ordered = MiscUtils.optionalNumber("ordered", row);
                                            Amount delivered = MiscUtils.optionalNumber("delivered", row);
                                            Amount outstanding = MiscUtils.optionalNumber("outstanding", row);
                                            Amount inventory = MiscUtils.optionalNumber("inventory", row);
                                            // Collects the thumbnail and origin URLs and keeps
                                            // only those that pass the filter below into
                                            // nonBlankUrls.
                                            ArrayList urls = xa.i_2.P(new String[]{DocumentJsonParser.getString("thumbnailUrl", row),
                                                    DocumentJsonParser.getString("originUrl", row)});
                                            ArrayList nonBlankUrls = new ArrayList<>();
                                            int urlCount = urls.size();
                                            int urlIndex = 0;
                                            while (urlIndex < urlCount) {
                                                Object url = urls.get(urlIndex);
                                                urlIndex++;
                                                if (!pb.h_2.p0((String) url)) {
                                                    nonBlankUrls.add(url);
                                                }
                                            }
                                            List images = xa.k_2.C0(xa.k_2.F0(nonBlankUrls));
                                            record = new Backorder(styleId, name, code, ordered, delivered, outstanding, inventory, images);
                                            break;
                                        }
                                        case 4: {
                                            row.getClass();
                                            String kind = DocumentJsonParser.getString("kind", row);
                                            if (kind != null) {
                                                // Only the kinds sale and collection are accepted; a
                                                // missing kind and an unknown kind both reject the
                                                // page, but with different log messages.
                                                if (xa.i_2.Y(new String[]{"sale", "collection"}).contains(kind)) {
                                                    String id = DocumentJsonParser.getIntegerString("id", row);
                                                    // The record key joins kind and id, e.g. "sale:42"
                                                    // and "collection:42", so a sale and a collection
                                                    // sharing an id do not collide in the uniqueness
                                                    // checks.
                                                    String key = StringFormat.join(kind, ":", id);
                                                    String billNo = DocumentJsonParser.getString("billNo", row);
                                                    String date = DocumentJsonParser.getString("date", row);
                                                    Amount amount = MiscUtils.optionalNumber("amount", row);
                                                    Amount received = MiscUtils.optionalNumber("received", row);
                                                    String staff = DocumentJsonParser.getString("staff", row);
                                                    JSONArray methods = row.optJSONArray("methods");
                                                    ArrayList methodList;
                                                    if (methods != null) {
                                                        ArrayList methodRows = DocumentJsonParser.toObjectList(methods);
                                                        methodList = new ArrayList<>(xa.m_2.X(methodRows, 10));
                                                        int methodCount = methodRows.size();
                                                        int methodIndex = 0;
                                                        while (methodIndex < methodCount) {
                                                            Object methodElement = methodRows.get(methodIndex);
                                                            methodIndex++;
                                                            JSONObject methodJson = (JSONObject) methodElement;
                                                            methodJson.getClass();
                                                            String method = DocumentJsonParser.getString("method", methodJson);
                                                            // Every payment method entry needs a method name; a
                                                            // single entry without one rejects the whole page.
                                                            if (method == null) {
                                                                Logger2.error("Required value was null.");
                                                                return out;
                                                            }
                                                            Amount methodAmount = MiscUtils.optionalNumber("amount", methodJson);
                                                            methodList.add(new BusinessPaymentMethod(methodAmount, method));
                                                        }
                                                    } else {
                                                        methodList = null;
                                                    }
                                                    // A row without a methods array gets the shared
                                                    // fallback list instead of null.
                                                    List paymentMethods = methodList == null ? emptyList : methodList;
                                                    record = new Payment(key, id, kind, billNo, date, amount, received, staff,
                                                            paymentMethods);
                                                    break;
                                                }
                                                Logger2.error("Failed requirement.");
                                                return out;
                                            }
                                            Logger2.error("Required value was null.");
                                            return out;
                                        }
                                        case 5: {
                                            row.getClass();
                                            String key = DocumentJsonParser.getString("key", row);
                                            // Bills carry their own key and a row without one
                                            // rejects the page; the other bill fields are
                                            // optional.
                                            if (key != null) {
                                                String kind = DocumentJsonParser.getString("kind", row);
                                                String billNo = DocumentJsonParser.getString("billNo", row);
                                                String operatedAt = DocumentJsonParser.getString("operatedAt", row);
                                                String shop = DocumentJsonParser.getString("shop", row);
                                                Amount billTotal = MiscUtils.optionalNumber("total", row);
                                                Amount paid = MiscUtils.optionalNumber("paid", row);
                                                Amount balance = MiscUtils.optionalNumber("balance", row);
                                                Amount runningBalance = MiscUtils.optionalNumber("runningBalance", row);
                                                record = new Bill(key, kind, billNo, operatedAt, shop, billTotal, paid, balance,
                                                        runningBalance);
                                                break;
                                            }
                                            Logger2.error("Required value was null.");
                                            return out;
                                        }
                                        case 6: {
                                            row.getClass();
                                            String saleId = DocumentJsonParser.getIntegerString("saleId", row);
                                            // Flow rows have no key of their own, so one is built
                                            // from page and row position; the third row of page 2
                                            // gets "2:2", which keeps it distinct from every row
                                            // on other pages.
                                            String key = pageNo + ":" + index;
                                            String billNo = DocumentJsonParser.getString("billNo", row);
                                            String saleDate = DocumentJsonParser.getString("saleDate", row);
                                            String productName = DocumentJsonParser.getString("productName", row);
                                            Amount quantity = MiscUtils.optionalNumber("quantity", row);
                                            Amount amount = MiscUtils.optionalNumber("amount", row);
                                            record = new Flow(key, saleId, billNo, saleDate, productName, quantity, amount);
                                            break;
                                        }
                                        // Reached when the ordinal has no parser here, logged as a
                                        // warning rather than an error.
                                        default:
                                            Logger2.warn("Not a records tab");
                                            return out;
                                    }
                                    records.add(record);
                                    index = nextIndex;
                                }
                                // Collects every record key so duplicates within the page can be
                                // detected.
                                ArrayList keys = new ArrayList<>(xa.m_2.X(records, 10));
                                int recordCount = records.size();
                                int keyIndex = 0;
                                while (keyIndex < recordCount) {
                                    Object element = records.get(keyIndex);
                                    keyIndex++;
                                    keys.add(((KeyedItem) element).getKey());
                                }
                                // The page is rejected if any key repeats; countUnique must equal
                                // the record count.
                                if (PluginUtils.countUnique(keys) == records.size()) {
                                    boolean hasMore = json.getBoolean("hasMore");
                                    BusinessDateWindow window = DocumentJsonParser.parseDateRange(json);
                                    String shopId = DocumentJsonParser.getString("shopId", json);
                                    JSONObject summary = json.optJSONObject("summary");
                                    LinkedHashMap summaryValues = summary != null
                                            ? DocumentJsonParser.readValuesByKeys(summary, DocumentJsonParser.balanceKeys) : null;
                                    Amount totalReceived = MiscUtils.optionalNumber("totalReceived", json);
                                    CustomerBusinessPage page = new CustomerBusinessPage(customerId, type, pageNo, total, hasMore,
                                            records, window, shopId, summaryValues, totalReceived);
                                    // input holds what earlier pages loaded (last page, seen keys,
                                    // count) and extra holds the requested scope; either may be
                                    // null on a first load.
                                    History history = (History) obj;
                                    BusinessStatementScope scope = (BusinessStatementScope) extra;
                                    CustomerBusinessPage lastPage;
                                    int expectedPageNo;
                                    // The next acceptable page is the last loaded page plus one,
                                    // or 1 with no history; after page 3 only pageNo 4 passes.
                                    if (history != null && (lastPage = history.page) != null) {
                                        expectedPageNo = lastPage.page;
                                    } else {
                                        expectedPageNo = 0;
                                    }
                                    if (pageNo == ++expectedPageNo) {
                                        // When a scope was requested, the response's date window
                                        // and shop id must match it.
                                        if (scope != null && (!kb.i_2.a(window, scope.window) || !kb.i_2.a(shopId, scope.shopId))) {
                                            Logger2.error("Failed requirement.");
                                        } else {
                                            // With history present, the window and shop id must
                                            // also match the previous page, so pages from
                                            // different filters are never stitched together.
                                            if (history != null) {
                                                CustomerBusinessPage previous = history.page;
                                                if (!kb.i_2.a(window, previous.window) || !kb.i_2.a(shopId, previous.shopId)) {
                                                    Logger2.error("Failed requirement.");
                                                    return out;
                                                }
                                            }
                                            CustomerBusinessPage previousPage;
                                            Long previousTotal;
                                            if (history != null && (previousPage = history.page) != null) {
                                                previousTotal = previousPage.total;
                                            } else {
                                                previousTotal = null;
                                            }
                                            // Once an earlier page reported a total, a later page
                                            // may omit it but must not report a different one.
                                            if (previousTotal != null && total != null && !total.equals(history.page.total)) {
                                                Logger2.error("Failed requirement.");
                                            } else {
                                                // Keys are gathered again here for the cross-page
                                                // duplicate check below.
                                                ArrayList pageKeys = new ArrayList<>(xa.m_2.X(records, 10));
                                                int pageRecordCount = records.size();
                                                int pageKeyIndex = 0;
                                                while (pageKeyIndex < pageRecordCount) {
                                                    Object element = records.get(pageKeyIndex);
                                                    pageKeyIndex++;
                                                    pageKeys.add(((KeyedItem) element).getKey());
                                                }
                                                // No key on this page may already appear among keys
                                                // loaded earlier; with no history the shared
                                                // fallback set is searched instead.
                                                if (!pageKeys.isEmpty()) {
                                                    int pageKeyCount = pageKeys.size();
                                                    int checkIndex = 0;
                                                    while (checkIndex < pageKeyCount) {
                                                        Object element = pageKeys.get(checkIndex);
                                                        checkIndex++;
                                                        String key = (String) element;
                                                        Set seenKeys;
                                                        if (history != null) {
                                                            seenKeys = history.keys;
                                                        } else {
                                                            seenKeys = null;
                                                        }
                                                        if (seenKeys == null) {
                                                            seenKeys = set;
                                                        }
                                                        if (seenKeys.contains(key)) {
                                                            Logger2.error("Failed requirement.");
                                                            return out;
                                                        }
                                                    }
                                                }
                                                // count is the cumulative number of records loaded
                                                // including this page, and it may not exceed 10000.
                                                int previousCount = history != null ? history.count : 0;
                                                int count = pageKeys.size() + previousCount;
                                                if (count <= 10000) {
                                                    // Without a known total, the cumulative count is the
                                                    // only bound, and the page is returned as is.
                                                    if (total == null) {
                                                        return page;
                                                    }
                                                    long loadedCount = count;
                                                    // With a total, hasMore must equal whether records
                                                    // are still missing: total 45 with 40 loaded and 5
                                                    // new gives 45, so hasMore must be false; 3 new
                                                    // gives 43, so it must be true.
                                                    if (loadedCount <= total) {
                                                        boolean expectMore = loadedCount < total;
                                                        if (page.hasMore == expectMore) {
                                                            return page;
                                                        }
                                                    }
                                                }
                                                // Reached when the count exceeds 10000 or total, or
                                                // when hasMore disagrees with the totals.
                                                Logger2.error("Failed requirement.");
                                            }
                                        }
                                    } else {
                                        Logger2.error("Failed requirement.");
                                    }
                                } else {
                                    Logger2.error("Failed requirement.");
                                }
                            }
                        } else {
                            Logger2.error("Failed requirement.");
                        }
                    } else {
                        Logger2.error("Failed requirement.");
                    }
                    // Every failed check above leads here with out still null.
                    return out;
                }
                // Records a loaded customer page as the manager's selection history, keyed by the
                // string in input.
                case 4: {
                    BusinessCustomerPage customerPage = (BusinessCustomerPage) v;
                    customerPage.getClass();
                    LookupManager manager = (LookupManager) ctx;
                    String key = (String) obj;
                    RootHistory history = (RootHistory) extra;
                    Set previousIds = null;
                    if (history != null) {
                        previousIds = history.ids;
                    }
                    // Without earlier history the shared fallback set is used as the prior ids.
                    if (previousIds != null) {
                        set = previousIds;
                    }
                    ArrayList customers = customerPage.items;
                    // Collects the id of each customer on the page in page order.
                    ArrayList ids = new ArrayList<>(xa.m_2.X(customers, 10));
                    int size = customers.size();
                    int position = 0;
                    while (position < size) {
                        Object customer = customers.get(position);
                        position++;
                        ids.add(((BusinessCustomer) customer).id);
                    }
                    LinkedHashSet allIds = xa.c0_2.j0(ids, set);
                    // The whole selection state is replaced with a new RootHistory rather than
                    // updated in place.
                    manager.selectionState = new RootHistory(key, customerPage, allIds);
                    return unit;
                }
                case 5: {
                    Bitmap bitmap = (Bitmap) v;
                    // The bitmap is passed on only if the session still accepts the candidate it
                    // was loaded for; otherwise it is discarded.
                    if (((SalesLookupController) ctx).session.accepts((Candidate) obj)) {
                        ((jb.l_2) extra).a(bitmap);
                    }
                    return unit;
                }
                // Button handler that adds the symbol in input and closes the dialog only when
                // addSymbol reports success, leaving it open otherwise.
                case 6: {
                    ((Button) v).getClass();
                    if (((SymbolEditorDialog) ctx).addSymbol((String) obj)) {
                        Object dialog = ((kb.p_2) extra).b;
                        if (dialog == null) {
                            kb.i_2.f("dialog");
                            throw null;
                        }
                        ((Dialog) dialog).dismiss();
                    }
                    return unit;
                }
                // Button handler that submits the EditText contents through the symbol editor; the
                // button argument is only null-checked.
                case 7: {
                    ((Button) v).getClass();
                    SymbolEditorDialog.submitInput((kb.p_2) ctx, (SymbolEditorDialog) obj, (EditText) extra);
                    return unit;
                }
                // Completes a phrase import if the registry is still active for the activity; a
                // stale completion is ignored.
                case 8: {
                    Object value = ((wa.f) v).a;
                    PublicPhraseSettingsActivity activity = (PublicPhraseSettingsActivity) ctx;
                    CloseableRegistry registry = (CloseableRegistry) obj;
                    int zeroValue = PublicPhraseSettingsActivity.ZERO_VALUE;
                    if (activity.isActive(registry)) {
                        // The saving flag is cleared before finishImport runs so the screen no
                        // longer shows a save in progress.
                        activity.saving = false;
                        String str3;
                        // Values that are not wa.e_2 get the fixed confirmation text; for the
                        // other branch the notice comes from messageForError, given the
                        // throwable's message or null when there is none.
                        if (!(value instanceof wa.e_2)) {
                            /** 核实上次保存 */
                            str3 = "已核对上次保存。";
                        } else {
                            Throwable th = wa.f.a(value);
                            if (th != null) {
                                str = th.getMessage();
                            }
                            str3 = PublicPhraseSettingsActivity.messageForError(activity, str);
                        }
                        activity.notice = str3;
                        // The notice is assigned before finishImport is called with the bundle in
                        // extra.
                        activity.finishImport(registry, (ImportBundle) extra, set);
                    }
                    return unit;
                }
                // Deletes a phrase group after confirmation: the group is removed, its phrases are
                // moved to "ungrouped", and the new state is applied.
                case 9: {
                    Dialog dialog = (Dialog) v;
                    PhraseGroup group = (PhraseGroup) extra;
                    String groupId = group.groupId;
                    UserPhrases phrases = (UserPhrases) obj;
                    dialog.getClass();
                    PhraseManagerActivity activity = (PhraseManagerActivity) ctx;
                    UserPhrases current = activity.state;
                    // The change is applied only if the activity still shows the same phrase set
                    // (same identity and revision) that the dialog was opened for; otherwise the
                    // dialog is just dismissed.
                    if (kb.i_2.a(current != null ? current.identity : null, phrases.identity)) {
                        UserPhrases latest = activity.state;
                        if (latest != null && latest.revision == phrases.revision) {
                            Iterable groups = (Iterable) phrases.groups;
                            ArrayList keeps = new ArrayList<>();
                            // Keeps every group whose id differs from the deleted one.
                            for (Object element : groups) {
                                if (!kb.i_2.a(((PhraseGroup) element).groupId, groupId)) {
                                    keeps.add(element);
                                }
                            }
                            Iterable collection = (Iterable) phrases.items;
                            ArrayList updatedPhrases = new ArrayList<>(xa.m_2.X(collection, 10));
                            // Phrases in the deleted group are copied into "ungrouped" instead of
                            // being removed; all other phrases keep their group.
                            for (UserPhrase uPhrase : (Iterable<UserPhrase>) collection) {
                                if (kb.i_2.a(uPhrase.groupId, groupId)) {
                                    uPhrase = UserPhrase.copyWith(uPhrase, null, null, "ungrouped", 0, 55);
                                }
                                updatedPhrases.add(uPhrase);
                            }
                            // The new state is built from the snapshot in input, not from
                            // activity.state, which the revision check has just shown to match.
                            PhraseManagerActivity.updateState(activity,
                                    UserPhrases.copy(phrases, 0L, updatedPhrases, keeps, 65529),
                                    new DispatchTask(activity, dialog, group, 21), 4);
                            return unit;
                        }
                    }
                    activity.dismissDialog(dialog);
                    return unit;
                }
                // Deletes the phrase whose id matches the draft, under the same identity and
                // revision check as case 9.
                case 10: {
                    UserPhrases phrases = (UserPhrases) obj;
                    Dialog dialog = (Dialog) v;
                    dialog.getClass();
                    PhraseManagerActivity activity = (PhraseManagerActivity) ctx;
                    UserPhrases current = activity.state;
                    if (kb.i_2.a(current != null ? current.identity : null, phrases.identity)) {
                        UserPhrases latest = activity.state;
                        if (latest != null && latest.revision == phrases.revision) {
                            Draft draft = (Draft) extra;
                            // The draft's revision is passed into the copied phrase set.
                            long j = draft.revision;
                            Iterable items = (Iterable) phrases.items;
                            ArrayList remaining = new ArrayList<>();
                            for (Object element : items) {
                                if (!kb.i_2.a(((UserPhrase) element).phraseId, draft.id)) {
                                    remaining.add(element);
                                }
                            }
                            // After the state update the dismiss action closes the dialog; on a
                            // stale state the dialog is closed without changes.
                            PhraseManagerActivity.updateState(activity,
                                    UserPhrases.copy(phrases, j, remaining, null, 65532),
                                    new DialogDismissAction(activity, dialog, 4), 4);
                            return unit;
                        }
                    }
                    activity.dismissDialog(dialog);
                    return unit;
                }
                // Builds an image frame for one product of the order detail view using the image
                // cache in input and the render-allowed task in extra.
                case 11: {
                    Product3 product = (Product3) v;
                    product.getClass();
                    return ((OrderDetailView) ctx).createImageFrame(product, 44, 4, (ImageCache) obj, (RenderAllowedTask) extra);
                }
                case 12: {
                    int intValue = ((Number) v).intValue();
                    RenderGoAction goAction = (RenderGoAction) ctx;
                    OrderDetailView detailView = (OrderDetailView) obj;
                    OrderSummary summary = (OrderSummary) extra;
                    // Passes the numeric argument along with the detail view and summary to the go
                    // action, wrapped in a switch lambda.
                    goAction.invoke(new SwitchLambda(detailView, summary, intValue, 1));
                    return unit;
                }
                // Appends the captured text to the query composition, reports the session's active
                // flag to the callback, and only then invokes the given action.
                case 13: {
                    jb.a_2 action = (jb.a_2) v;
                    action.getClass();
                    QueryInputSession session = (QueryInputSession) ctx;
                    session.appendComposition((String) obj);
                    ((jb.l_2) extra).a(session.active);
                    action.b();
                    return unit;
                }
                // Fills a request body for the customer in ctx; the requested page is the cursor's
                // page plus one, so no cursor asks for page 1 and cursor page 2 asks for page 3.
                case 14: {
                    JSONObject json = (JSONObject) v;
                    ScopeWindow scopeWindow = (ScopeWindow) extra;
                    json.getClass();
                    json.put("customer", (String) ctx);
                    PageCursor pageCursor = (PageCursor) obj;
                    int page;
                    if (pageCursor != null) {
                        page = pageCursor.page;
                    } else {
                        page = 0;
                    }
                    page++;
                    json.put("page", page);
                    json.put("from", scopeWindow.from);
                    json.put("to", scopeWindow.to);
                    return unit;
                }
                // Same request shape as case 14, but the previous page number is read from the
                // sale orders query's cursor.
                case 15: {
                    JSONObject json = (JSONObject) v;
                    ScopeWindow scopeWindow = (ScopeWindow) extra;
                    json.getClass();
                    json.put("customer", (String) ctx);
                    SaleOrdersQuery saleOrdersQuery = (SaleOrdersQuery) obj;
                    int page;
                    if (saleOrdersQuery != null) {
                        page = saleOrdersQuery.cursor.page;
                    } else {
                        page = 0;
                    }
                    page++;
                    json.put("page", page);
                    json.put("from", scopeWindow.from);
                    json.put("to", scopeWindow.to);
                    return unit;
                }
                // Request body naming a document and its kind for the customer in ctx.
                case 16: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    json.put("customer", (String) ctx);
                    json.put("document", (String) obj);
                    json.put("kind", (String) extra);
                    return unit;
                }
                // Request body naming a document and the sale number taken from the lookup state.
                case 17: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    json.put("customer", (String) ctx);
                    json.put("document", (String) obj);
                    json.put("number", ((LookupState) extra).saleNumber);
                    return unit;
                }
                // Metric request; the shop field is written only when a shop is given, so null
                // omits the key instead of sending JSON null.
                case 18: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    json.put("customer", (String) ctx);
                    json.put("metric", ((SlhBusinessQuery) obj).metric);
                    String shop = (String) extra;
                    if (shop != null) {
                        json.put("shop", shop);
                    }
                    return unit;
                }
                // Parses a page of customers, appends it to the previous page's items, drops
                // duplicate customers and wraps the result in a new page.
                default: {
                    JSONObject json = (JSONObject) v;
                    json.getClass();
                    JSONArray items = json.getJSONArray("items");
                    mb.a_2 range = AppUtils.createIntRange(0, items.length());
                    LookupSession session = (LookupSession) extra;
                    ArrayList parsed = new ArrayList<>(xa.m_2.X(range, 10));
                    Iterator rangeIt = range.iterator();
                    while (true) {
                        mb.b_2 rangeIterator = (mb.b_2) rangeIt;
                        if (!rangeIterator.c) {
                            break;
                        }
                        JSONObject item = items.getJSONObject(rangeIterator.nextInt());
                        item.getClass();
                        // Each item is parsed by the session, in array order.
                        parsed.add(LookupSession.parseCustomer(session, item));
                    }
                    // With no previous page, the shared fallback list is used as the earlier
                    // items.
                    ProductCustomerPage previousPage = (ProductCustomerPage) ctx;
                    Object previousItems;
                    if (previousPage != null) {
                        previousItems = previousPage.items;
                    } else {
                        previousItems = null;
                    }
                    ArrayList itemList = xa.k_2.u0((Collection) (previousItems != null ? previousItems : emptyItems), parsed);
                    // Deduplicates by customerId and keeps the first entry in itemList order, so
                    // [A, B, B, C] becomes [A, B, C].
                    HashSet hashSet = new HashSet<>();
                    ArrayList uniqueItems = new ArrayList<>();
                    int size = itemList.size();
                    int position = 0;
                    while (position < size) {
                        Object element = itemList.get(position);
                        position++;
                        if (hashSet.add(((CustomerNavigationSelection) element).customerId)) {
                            uniqueItems.add(element);
                        }
                    }
                    // Unlike case 3, total here may be any Number and has no upper bound; it is
                    // truncated by longValue.
                    Object totalValue = json.opt("total");
                    Number number;
                    if (totalValue instanceof Number) {
                        number = (Number) totalValue;
                    } else {
                        number = null;
                    }
                    Long total;
                    if (number != null) {
                        total = number.longValue();
                    } else {
                        total = null;
                    }
                    // A total smaller than the number of unique customers rejects the page, e.g.
                    // total 2 with 3 unique entries.
                    if (total != null && total < uniqueItems.size()) {
                        Logger2.error("Failed requirement.");
                    } else {
                        String key = (String) obj;
                        boolean hasMore = json.getBoolean("hasMore");
                        // The new page is keyed by the string in input and carries the server's
                        // hasMore flag unchanged.
                        out = new ProductCustomerPage(key, uniqueItems, total, hasMore);
                    }
                    return out;
                }
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unwrapped; the throw keyword is only needed so the
            // compiler sees the branch end.
            throw sneakyThrow(th);
        }
    }

    /**
     * General constructor used by every case other than the fixed case 5 constructor; the three
     * objects must have the types the chosen case casts them to.
     */
    public RecordsTask(Object ctx, Object input, Object extra, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.ctx = ctx;
        this.input = input;
        this.extra = extra;
    }

    /** Rethrows checked exceptions (such as JSON errors) without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is; the method never returns normally.
        throw (T) thrown;
    }
}
