/*
 * Validates paged JSON responses for a customer search, a selected customer's order history and a
 * single-customer lookup, and turns each accepted response into a new CustomerScreenState.
 * Requests are tracked through lock, version and pending: invalidate bumps version and clears
 * pending so validate refuses any request issued earlier, and reset calls it before starting from
 * a fresh state. Each apply method checks page numbering, totals, page size, duplicate ids and the
 * hasMore flag against the current state, and on a mismatch reports through Logger2 and returns
 * null instead of a state. The apply methods return the new state without assigning it, and JSON
 * errors such as a missing key propagate unchanged through rethrow.
 */
package app.customer;

import app.bridge.DataUtils;
import app.bridge.PluginUtils;
import app.keyboard.CustomerInfo;
import app.keyboard.ImageItem;
import app.keyboard.OrderLine3;
import app.keyboard.OrderRecord;
import app.state.Logger2;
import app.util3.AppUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderLookup {
    /**
     * Matches a four-digit year, two-digit month and two-digit day joined by dashes;
     * applyOrderPage tests both ends of the returned date window with it.
     */
    public static final kb.p_2 DATE_PATTERN = new kb.p_2("[0-9]{4}-[0-9]{2}-[0-9]{2}");
    /**
     * Error codes that concern the login or lookup session rather than the query itself;
     * ALL_ERRORS is built with them.
     */
    public static final Set SESSION_ERRORS = xa.i_2.Y(new String[]{"LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID", "LOOKUP_ACCESS_DENIED", "LOOKUP_IDENTITY_UNAVAILABLE", "LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED"});
    /**
     * Built from the four request and upstream error codes together with SESSION_ERRORS; being a
     * LinkedHashSet, it keeps insertion order.
     */
    public static final LinkedHashSet ALL_ERRORS = xa.c0_2.j0(xa.i_2.Y(new String[]{"LOOKUP_INVALID_RESPONSE", "LOOKUP_UPSTREAM_UNAVAILABLE", "LOOKUP_QUERY_TOO_BROAD", "LOOKUP_REQUEST_INVALID"}), SESSION_ERRORS);
    /**
     * Identity token for requests: validate accepts a PendingRequest only when its owner is this
     * exact object.
     */
    public final Object lock = new Object();
    /**
     * Generation counter; each invalidate increments it, so a request stamped with an older value
     * fails validate.
     */
    public long version;
    /**
     * Starts empty and is set back to empty by reset.
     */
    public String customerId = "";
    /**
     * Current screen state; the apply methods read it to check continuity, but they return an
     * updated copy rather than writing it.
     */
    public CustomerScreenState state = new CustomerScreenState(null, 131071);
    /**
     * The one request currently expected to answer; validate requires reference equality with it,
     * and invalidate clears it.
     */
    public PendingRequest pending;

    // Reads a value that must be an integral JSON number.
    public static long readLong(String key, JSONObject object) throws JSONException {
        // Only a boxed Integer or Long passes, so a fractional number, a string or a boolean under
        // the key is refused, with 0 returned after the failure report; a missing key makes
        // object.get throw JSONException.
        Object value = object.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            Logger2.fail("Failed requirement.");
            return 0L;
        }
        return ((Number) value).longValue();
    }

    /**
     * Copies current through CustomerScreenState.copy, passing xa.t_2.a and empty strings as new
     * values; applyCustomerPage and applyCustomerLookup build their results on top of this copy.
     */
    public static CustomerScreenState clearedState(CustomerScreenState current) {
        return CustomerScreenState.copy(current, null, null, null, xa.t_2.a, false, null, 0, 0L, false, false, false, 0, 0L, false, "", "", 2039);
    }

    public final void invalidate() {
        // Incrementing version makes every outstanding request stale. Clearing pending means that
        // even a request with a matching stamp is refused until a new one is registered.
        version += 1L;
        pending = null;
        state = CustomerScreenState.copy(state, null, null, null, null, false, null, 0, 0L, false, false, false, 0, 0L, false, null, null, 131055);
    }

    // Returns the request only if it is still the current one.
    public final PendingRequest validate(PendingRequest request) {
        // All three checks are needed. Owner ties the request to this instance, timestamp ties it
        // to the current generation, and the identity test against pending ties it to the latest
        // request of that generation. Any mismatch yields null, so the caller can drop a late
        // response.
        if (request.owner == lock && request.timestamp == version && pending == request) {
            return request;
        }
        return null;
    }

    /**
     * Validates one page of customer search results and returns the state that shows them. For a
     * MORE request the page is combined with the customers already shown; for any other kind the
     * page stands alone.
     */
    public final CustomerScreenState applyCustomerPage(PendingRequest request, JSONObject response) {
        try {
            long pageNo = readLong("pageNo", response);
            long total = readLong("total", response);
            CustomerScreenState current = state;
            // Pages must arrive in order. pageNo has to be exactly one past the page already held
            // and lie between 1 and 1000000, and total must not be negative. With current.page at
            // 2, only pageNo 3 is accepted.
            if (pageNo != current.page + 1L || 1 > pageNo || pageNo >= 1000001 || total < 0) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            LookupKind kind = (LookupKind) request.kind;
            // Loading more must not change the result count; a different total means the results
            // shifted between pages.
            if (kind == LookupKind.MORE && total != current.total) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            JSONArray items = response.getJSONArray("items");
            // A page holds at most 15 customers and never more than the reported total.
            if (items.length() > 15 || items.length() > total) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            mb.a_2 range = AppUtils.createIntRange(0, items.length());
            ArrayList list = new ArrayList(xa.m_2.X(range, 10));
            Iterator iterator = range.iterator();
            while (true) {
                mb.b_2 it = (mb.b_2) iterator;
                if (!it.c) {
                    break;
                }
                // Items are parsed by DataUtils.parseCustomer in array order.
                JSONObject itemObject = items.getJSONObject(it.nextInt());
                list.add(DataUtils.parseCustomer(itemObject));
            }
            ArrayList ids = new ArrayList(xa.m_2.X(list, 10));
            int size = list.size();
            int index = 0;
            while (index < size) {
                Object element = list.get(index);
                index++;
                ids.add(((CustomerInfo) element).id);
            }
            // Refuses a page that repeats an id within itself, by comparing the number of distinct
            // ids with the page size.
            if (PluginUtils.countUnique(ids) != list.size()) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            // For MORE, each new customer is also checked against every customer already in state;
            // a single overlap refuses the whole page.
            if (kind == LookupKind.MORE && !list.isEmpty()) {
                int size1 = list.size();
                int index1 = 0;
                while (index1 < size1) {
                    Object element = list.get(index1);
                    index1++;
                    CustomerInfo info = (CustomerInfo) element;
                    Iterable existing = (Iterable) state.customers;
                    if (!(existing instanceof Collection) || !((Collection) existing).isEmpty()) {
                        for (CustomerInfo other : (Iterable<CustomerInfo>) existing) {
                            if (!other.id.equals(info.id)) {
                                continue;
                            }
                            Logger2.fail("Failed requirement.");
                            return null;
                        }
                    }
                }
            }
            // hasMore must be an actual JSON boolean, because getBoolean alone would also accept
            // the strings "true" and "false".
            if (!(response.opt("hasMore") instanceof Boolean)) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            boolean hasMore = response.getBoolean("hasMore");
            // hasMore must agree with the arithmetic: it is true exactly when 15 times pageNo is
            // still below total, and an empty page may not claim more. For pageNo 2 and total 40,
            // 30 < 40, so hasMore must be true; with total 30 it must be false.
            if (!(hasMore == 15 * pageNo < total && (items.length() > 0 || !hasMore))) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            // MORE passes the existing customers and the new page to xa.k_2.u0; any other kind
            // uses the page alone.
            ArrayList merged = kind == LookupKind.MORE
                    ? xa.k_2.u0((Collection) state.customers, list)
                    : list;
            CustomerScreenState cleared = clearedState(state);
            List unmodifiable = Collections.unmodifiableList(xa.k_2.C0(merged));
            // Stores pageNo, total and hasMore in the copy; the int cast keeps the exact value
            // because pageNo is at most 1000000.
            return CustomerScreenState.copy(cleared, null, unmodifiable, null, null, false, null, (int) pageNo, total, hasMore, false, false, 0, 0L, false, null, null, 129081);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Validates one page of orders for the selected customer. request.source carries the customer
     * id, and every accepted page is combined with current.orders, whichever kind the request is.
     */
    public final CustomerScreenState applyOrderPage(PendingRequest request, JSONObject response) {
        try {
            String requestCustomer = (String) request.source;
            LookupKind kind = (LookupKind) request.kind;
            if (requestCustomer == null) {
                Logger2.fail("Required value was null.");
                return null;
            }
            // Both the response and the currently selected customer must be for the requested
            // customer, so a reply for a customer the user has since left is refused.
            if (!kb.i_2.a(response.getString("customerId"), requestCustomer) ||
                    !kb.i_2.a(state.selected != null ? state.selected.id : null, requestCustomer)) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            long pageNo = readLong("pageNo", response);
            long total = readLong("total", response);
            CustomerScreenState current = state;
            // The same ordering rule as for customer pages, but checked against orderPage: pageNo
            // must equal orderPage + 1 and lie between 1 and 1000000.
            if (pageNo != current.orderPage + 1L || 1 > pageNo || pageNo >= 1000001 || total < 0) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            // For ORDERS_MORE the order total must stay as it was.
            if (kind == LookupKind.ORDERS_MORE && total != current.orderTotal) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            JSONArray items = response.getJSONArray("items");
            // An order page holds at most five records and never more than total.
            if (items.length() > 5 || items.length() > total) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            int length = items.length();
            int index = 0;
            mb.a_2 range = AppUtils.createIntRange(0, length);
            ArrayList list = new ArrayList(xa.m_2.X(range, 10));
            Iterator iterator = range.iterator();
            while (true) {
                mb.b_2 it = (mb.b_2) iterator;
                if (!it.c) {
                    break;
                }
                JSONObject itemObject = items.getJSONObject(it.nextInt());
                // Every order on the page must belong to the requested customer.
                if (!DataUtils.getRequiredIdString("customerId", itemObject).equals(requestCustomer)) {
                    Logger2.fail("Failed requirement.");
                    return null;
                }
                JSONArray lines = itemObject.getJSONArray("lines");
                // Caps the source lines of one order at 1000 before any of them is expanded.
                if (lines.length() > 1000) {
                    Logger2.fail("Failed requirement.");
                    return null;
                }
                ArrayList lineList = new ArrayList();
                int linesLength = lines.length();
                for (int lineIndex = 0; lineIndex < linesLength; lineIndex++) {
                    JSONObject lineObject = lines.getJSONObject(lineIndex);
                    String code = DataUtils.optValidString("code", lineObject);
                    String name = DataUtils.optValidString("name", lineObject);
                    String imgUrl = DataUtils.optValidString("imgUrl", lineObject);
                    String imgUrlBig = DataUtils.optValidString("imgUrlBig", lineObject);
                    ImageItem image;
                    // An ImageItem is made only when at least one of the two URLs is present, and
                    // the same instance is shared by every line produced from this source line.
                    if (imgUrl == null && imgUrlBig == null) {
                        image = null;
                    } else {
                        image = new ImageItem(null, imgUrl, imgUrlBig);
                    }
                    String displayMode = lineObject.getString("displayMode");
                    // A flat entry produces one line, with its quantity taken from flat.num.
                    // Colour and size are read only when the order's sharedSlh flag is true;
                    // otherwise they stay null.
                    if (kb.i_2.a(displayMode, "flat")) {
                        boolean sharedSlh = itemObject.optBoolean("sharedSlh");
                        lineList.add(new OrderLine3(code, name, sharedSlh ? DataUtils.optValidString("color", lineObject) : null, sharedSlh ? DataUtils.optValidString("size", lineObject) : null, DataUtils.normalizeNumberString(lineObject.getJSONObject("flat").opt("num")), image));
                    } else if (kb.i_2.a(displayMode, "matrix")) {
                        // One line per colour row and size that has a quantity.
                        JSONObject matrix = lineObject.getJSONObject("matrix");
                        JSONArray sizes = matrix.getJSONArray("sizes");
                        JSONArray rows = matrix.getJSONArray("rows");
                        // Sizes and rows are capped at 200 each, which bounds the grid at 40000
                        // cells before the 3000-line limit applies.
                        if (sizes.length() > 200 || rows.length() > 200) {
                            Logger2.fail("Failed requirement.");
                            return null;
                        }
                        int rowsLength = rows.length();
                        for (int rowIndex = 0; rowIndex < rowsLength; rowIndex++) {
                            JSONObject rowObject = rows.getJSONObject(rowIndex);
                            JSONObject qtyBySize = rowObject.getJSONObject("qtyBySize");
                            int sizesLength = sizes.length();
                            for (int sizeIndex = 0; sizeIndex < sizesLength; sizeIndex++) {
                                JSONObject sizeObject = sizes.getJSONObject(sizeIndex);
                                // The key into qtyBySize is sizeIdText when that is present;
                                // otherwise it is the integral sizeId converted to text, and a
                                // non-integral sizeId refuses the page. With sizeId 12 and no
                                // sizeIdText, the key is "12".
                                String sizeKey = DataUtils.optValidString("sizeIdText", sizeObject);
                                if (sizeKey == null) {
                                    Object sizeId = sizeObject.get("sizeId");
                                    if (!(sizeId instanceof Integer) && !(sizeId instanceof Long)) {
                                        Logger2.fail("Failed requirement.");
                                        return null;
                                    }
                                    sizeKey = sizeId.toString();
                                }
                                // Cells without a quantity key are skipped, so a matrix of 3 rows
                                // by 4 sizes with five filled cells yields five lines.
                                if (qtyBySize.has(sizeKey)) {
                                    lineList.add(new OrderLine3(code, name, DataUtils.optValidString("color", rowObject), DataUtils.optValidString("sizeName", sizeObject), DataUtils.normalizeNumberString(qtyBySize.opt(sizeKey)), image));
                                }
                            }
                        }
                    } else {
                        // Any displayMode other than flat or matrix refuses the whole page.
                        Logger2.error("Invalid order presentation");
                        return null;
                    }
                    // Checked after each source line, so one order can expand to at most 3000
                    // lines; the grid caps alone would allow far more.
                    if (lineList.size() > 3000) {
                        Logger2.fail("Failed requirement.");
                        return null;
                    }
                }
                String customerId = requestCustomer;
                String saleId = DataUtils.parseSaleId(itemObject);
                String saleDate = DataUtils.optValidString("saleDate", itemObject);
                String billNo = DataUtils.optValidString("billNo", itemObject);
                String shopName = DataUtils.optValidString("shopName", itemObject);
                String documentType = DataUtils.optValidString("documentType", itemObject);
                // Quantity and amount are required, and a null result from normalizeNumberString
                // refuses the page.
                String quantity = DataUtils.normalizeNumberString(itemObject.opt("quantity"));
                if (quantity == null) {
                    Logger2.fail("Required value was null.");
                    return null;
                }
                String amount = DataUtils.normalizeNumberString(itemObject.opt("amount"));
                if (amount == null) {
                    Logger2.fail("Required value was null.");
                    return null;
                }
                List<OrderLine3> lines2 = Collections.unmodifiableList(xa.k_2.C0(lineList));
                ArrayList records;
                (records = list).add(new OrderRecord(saleId, requestCustomer = customerId, saleDate, billNo, shopName, documentType, quantity, amount, lines2));
                list = records;
                // index is still zero here, so the id loop after the items starts from the first
                // record.
                index = 0;
            }
            ArrayList ids = new ArrayList(xa.m_2.X(list, 10));
            int size = list.size();
            while (index < size) {
                Object element = list.get(index);
                index++;
                ids.add(((OrderRecord) element).id);
            }
            // Order ids must be distinct within the page.
            if (PluginUtils.countUnique(ids) != list.size()) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            // Unlike customer pages, every kind of order request is checked against the orders
            // already held, so a record already shown is never appended a second time.
            if (!list.isEmpty()) {
                int size1 = list.size();
                int index1 = 0;
                while (index1 < size1) {
                    Object element = list.get(index1);
                    index1++;
                    OrderRecord record = (OrderRecord) element;
                    Iterable existingOrders = (Iterable) state.orders;
                    if (!(existingOrders instanceof Collection) || !((Collection) existingOrders).isEmpty()) {
                        for (OrderRecord other : (Iterable<OrderRecord>) existingOrders) {
                            if (!other.id.equals(record.id)) {
                                continue;
                            }
                            Logger2.fail("Failed requirement.");
                            return null;
                        }
                    }
                }
            }
            if (!(response.opt("hasMore") instanceof Boolean)) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            boolean hasMore = response.getBoolean("hasMore");
            // Pages hold five orders, so hasMore must equal pageNo * 5 < total. For pageNo 1 and
            // total 7, 5 < 7, so hasMore must be true. For pageNo 2 and total 7, 10 < 7 is false,
            // so hasMore must be false.
            if (!(hasMore == pageNo * 5 < total && (items.length() > 0 || !hasMore))) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            String startDate = response.getString("startDate");
            String endDate = response.getString("endDate");
            kb.p_2 datePattern = DATE_PATTERN;
            // Both dates must fit DATE_PATTERN, and start may not come after end. With zero-padded
            // year-month-day text, string order matches date order.
            if (!datePattern.b(startDate) || !datePattern.b(endDate) || startDate.compareTo(endDate) > 0) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            // Later pages must keep the date window already held in state.
            if (kind == LookupKind.ORDERS_MORE &&
                    (!startDate.equals(state.startDate) || !endDate.equals(state.endDate))) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            List orders = Collections.unmodifiableList(xa.k_2.C0(xa.k_2.u0((Collection) current.orders, list)));
            // Builds on current rather than on clearedState, passing the combined order list
            // together with the new page, total, hasMore and date window.
            return CustomerScreenState.copy(current, null, null, null, orders, false, null, 0, 0L, false, false, true, (int) pageNo, total, hasMore, startDate, endDate, 2039);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Confirms a single-customer response. The parsed id must equal request.source and must
     * already appear in state.customers; only then is the customer placed on a cleared copy of
     * state.
     */
    public final CustomerScreenState applyCustomerLookup(PendingRequest request, JSONObject response) {
        try {
            JSONObject customer = response.getJSONObject("customer");
            CustomerInfo info = DataUtils.parseCustomer(customer);
            String id = info.id;
            if (id.equals((String) request.source)) {
                Iterable customers = (Iterable) state.customers;
                // An empty customer list leaves nothing to match, so the response is refused.
                if (customers instanceof Collection && ((Collection) customers).isEmpty()) {
                    Logger2.fail("Failed requirement.");
                    return null;
                }
                for (CustomerInfo other : (Iterable<CustomerInfo>) customers) {
                    if (other.id.equals(id)) {
                        return CustomerScreenState.copy(clearedState(state), null, null, info, null, false, null, 0, 0L, false, false, false, 0, 0L, false, null, null, 130043);
                    }
                }
                Logger2.fail("Failed requirement.");
                return null;
            }
            Logger2.fail("Failed requirement.");
            return null;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * invalidate runs first so that any request in flight fails validate before the state is
     * replaced.
     */
    public final void reset() {
        invalidate();
        customerId = "";
        state = new CustomerScreenState(null, 131071);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time, so the original Throwable,
        // including a checked JSONException, propagates unchanged; the return type only lets
        // callers write throw rethrow(error).
        throw (T) thrown;
    }
}
