/*
 * Validates one page of a customer's bill list response and converts it into an OrderPage, a map
 * of bill details and the summary flag, returned together as a Triple. invoke checks the page
 * number, total, date range and summary mode against the expected page, and after page 1 also
 * against the PageState from earlier pages. It then parses each item either as a summary bill or
 * as a full order with its lines. A broken requirement logs through Logger2 and returns null,
 * while exceptions from the JSON calls propagate unchecked through rethrow. Pages hold at most
 * five items, and hasMore must agree with that page size.
 */
package app.customer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analysis.DebugFlags;
import app.bridge.PluginUtils;
import app.keyboard.OrderDetail;
import app.keyboard.OrderPage;
import app.keyboard.OrderSummary;
import app.util3.AppUtils;
import jb.Function1;
import kb.Lambda;
import app.state.Logger2;
import mb.IntProgressionIterator;
import mb.IntRange;
import wa.Triple;
import xa.EmptyList;
import xa.EmptyMap;
import xa.m_2;
import xa.x_2;

public final class CustomerBillPageParser extends Lambda implements Function1 {
    /**
     * Page number the caller expects; the response's pageNo must equal it, and page 1 skips every
     * comparison with previous.
     */
    public final int pageNo;
    /**
     * State from earlier pages: the total, the date range, the summary flag (remote) and the
     * loaded bill keys. It is only read when pageNo is not 1.
     */
    public final PageState previous;
    /**
     * When true, every item must carry a customerId equal to customerId and is parsed by
     * parseSummaryBill, and the page counts as summary whatever the response says.
     */
    public final boolean summaryOnly;
    public final String customerId;

    public CustomerBillPageParser(int pageNo, PageState texturePlatformView, boolean summaryOnly, String customerId) {
        // Arity 1: invoke takes the response JSONObject as its single argument.
        super(1);
        this.pageNo = pageNo;
        this.previous = texturePlatformView;
        this.summaryOnly = summaryOnly;
        this.customerId = customerId;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            JSONObject data = (JSONObject) obj;
            // getClass on a null argument throws NullPointerException, so a null response fails
            // here before any field is read.
            data.getClass();
            int pageNo = data.getInt("pageNo");
            if (pageNo == this.pageNo) {
                int total = data.getInt("total");
                // A negative total is rejected; zero is allowed, and then hasMore must be false.
                if (total < 0) {
                    Logger2.e("Failed requirement.");
                    return null;
                }
                String dateRange = "" + data.getString("startDate") + " 至 " + data.getString("endDate");
                PageState previous = this.previous;
                // Later pages must report the same total and the same start-to-end text as earlier
                // ones; otherwise the result set changed between requests and the page is
                // rejected.
                if (this.pageNo == 1 || (total == previous.total && dateRange.equals(previous.range))) {
                    JSONArray jsArray = data.getJSONArray("items");
                    jsArray.getClass();
                    int jsonArrayLength = jsArray.length();
                    // Five is the page size; the hasMore check below relies on the same number.
                    if (jsonArrayLength > 5) {
                        Logger2.e("Failed requirement.");
                        return null;
                    }
                    // Each entry is fetched with getJSONObject, so a non-object entry throws
                    // instead of returning null.
                    IntRange range = AppUtils.createIntRange(0, jsArray.length());
                    ArrayList arrList = new ArrayList(m_2.X(range, 10));
                    Iterator iterator = range.iterator();
                    while (true) {
                        IntProgressionIterator indexIterator = (IntProgressionIterator) iterator;
                        if (!indexIterator.hasNext) {
                            break;
                        }
                        arrList.add(jsArray.getJSONObject(indexIterator.nextInt()));
                    }

                    // A missing summaryOnly field counts as false; after page 1 the resulting mode
                    // must equal the remote flag of the earlier pages.
                    boolean summary = this.summaryOnly || data.optBoolean("summaryOnly", false);
                    if (this.pageNo != 1 && summary != previous.remote) {
                        Logger2.e("Failed requirement.");
                        return null;
                    }

                    ArrayList arrList1 = new ArrayList(m_2.X(arrList, 10));
                    Iterator iterator3 = arrList.iterator();
                    while (iterator3.hasNext()) {
                        JSONObject jsonObject = (JSONObject) iterator3.next();
                        OrderSummary orderSummary;
                        // The branch follows the constructor flag, not summary, so a response that
                        // only sets its own summaryOnly flag still takes the full parse below,
                        // just with no lines.
                        if (this.summaryOnly) {
                            String a = DebugFlags.requireString("customerId", jsonObject);
                            if (!a.equals(this.customerId)) {
                                Logger2.e("Failed requirement.");
                                return null;
                            }
                            orderSummary = DebugFlags.parseSummaryBill(jsonObject);
                        } else {
                            jsonObject.getClass();
                            // The bill number falls back from billNo to orderHeader.orderNo and
                            // then to fixed placeholder text, so a missing number never rejects
                            // the item.
                            String number = DebugFlags.optString("billNo", jsonObject);
                            if (number == null) {
                                JSONObject orderJson = jsonObject.optJSONObject("orderHeader");
                                if (orderJson != null) {
                                    number = DebugFlags.optString("orderNo", orderJson);
                                } else {
                                    number = null;
                                }
                                if (number == null) {
                                    number = "单号未返回";
                                }
                            }
                            String saleDate = DebugFlags.optString("saleDate", jsonObject);
                            // saleDate has no fallback: an item without it rejects the whole page.
                            if (saleDate == null) {
                                Logger2.e("Required value was null.");
                                return null;
                            }
                            BigDecimal amount = DebugFlags.requireDecimal("amount", jsonObject);
                            BigDecimal quantity = DebugFlags.requireDecimal("quantity", jsonObject);

                            List lines;
                            // In summary mode the lines array is not read at all, so its absence
                            // does not fail.
                            if (summary) {
                                lines = EmptyList.INSTANCE;
                            } else {
                                JSONArray stockJson = jsonObject.getJSONArray("lines");
                                stockJson.getClass();
                                ArrayList billItems = DebugFlags.objectList(stockJson, 1000);
                                ArrayList stockList = new ArrayList(m_2.X(billItems, 10));
                                Iterator itervalue = billItems.iterator();
                                while (itervalue.hasNext()) {
                                    JSONObject it = (JSONObject) itervalue.next();
                                    stockList.add(DebugFlags.parseBillLine(it));
                                }
                                lines = stockList;
                            }

                            // billKey becomes the OrderSummary key used by the uniqueness and
                            // repeat checks below.
                            String billKey = DebugFlags.billKey(jsonObject);
                            orderSummary = new OrderSummary(number, saleDate, amount, quantity, lines, billKey);
                        }
                        arrList1.add(orderSummary);
                    }

                    ArrayList arrayList2 = new ArrayList(m_2.X(arrList1, 10));
                    Iterator iterator6 = arrList1.iterator();
                    while (iterator6.hasNext()) {
                        arrayList2.add(((OrderSummary) iterator6.next()).key);
                    }

                    // The countUnique result must equal the item count, so a page whose bills
                    // share a key is rejected.
                    int uniqueCount = PluginUtils.countUnique(arrayList2);
                    if (uniqueCount != arrList1.size()) {
                        Logger2.e("Failed requirement.");
                        return null;
                    }
                    // Later pages must not repeat bills already loaded.
                    if (this.pageNo != 1 && !arrList1.isEmpty()) {
                        Iterator iterator7 = arrList1.iterator();
                        while (iterator7.hasNext()) {
                            OrderSummary next = (OrderSummary) iterator7.next();
                            if (previous.ids.contains(next.key)) {
                                Logger2.e("Failed requirement.");
                                return null;
                            }
                        }
                    }

                    boolean hasMore = data.getBoolean("hasMore");
                    // hasMore must be true exactly when the pages up to this one hold fewer than
                    // total items; the long casts keep pageNo*5 from overflowing. For example,
                    // page 2 with total 12 gives 10 < 12, so hasMore must be true, while total 10
                    // requires false.
                    if (hasMore == ((long) this.pageNo * 5 < (long) total)) {
                        Object details;
                        // Summary pages carry no details. Otherwise each raw item is parsed by
                        // parseBillDetail and stored under its detail key in item order, with a
                        // later duplicate key replacing the earlier entry.
                        if (summary) {
                            details = EmptyMap.INSTANCE;
                        } else {
                            ArrayList aaa = new ArrayList(m_2.X(arrList, 10));
                            Iterator iterator10 = arrList.iterator();
                            while (iterator10.hasNext()) {
                                aaa.add(DebugFlags.parseBillDetail((JSONObject) iterator10.next()));
                            }
                            int capacity = x_2.L(m_2.X(aaa, 10));
                            if (capacity < 16) {
                                capacity = 16;
                            }
                            Map detailsByKey = new LinkedHashMap(capacity);
                            Iterator iterator11 = aaa.iterator();
                            while (iterator11.hasNext()) {
                                Object detail = iterator11.next();
                                detailsByKey.put(((OrderDetail) detail).key, detail);
                            }
                            details = detailsByKey;
                        }

                        // hasMore is read again from the response and equals the value already
                        // checked above.
                        OrderPage page = new OrderPage(dateRange, total, arrList1, data.getBoolean("hasMore"));
                        return new Triple(page, details, summary);
                    } else {
                        Logger2.e("Failed requirement.");
                        return null;
                    }
                } else {
                    Logger2.e("Failed requirement.");
                    return null;
                }
            } else {
                Logger2.e("Failed requirement.");
                return null;
            }
        } catch (Throwable thrown) {
            // Requirement failures return null, but JSON exceptions such as a missing key or a
            // wrong type reach the caller unchanged and unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
