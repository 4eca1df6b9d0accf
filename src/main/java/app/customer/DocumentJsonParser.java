/*
 * Turns JSON responses into customer, page, document, report, shipment and specification models,
 * checking them as it reads. Fields go through a small set of readers: getString,
 * getIntegerString, getBoolean, getStringList and MiscUtils.optionalNumber. Arrays go through
 * toObjectList or an explicit length cap. A broken rule is reported through Logger2.fail and the
 * method then returns null, so callers of the parsers must handle null. Missing required keys read
 * with org.json's getX calls surface as JSONException instead.
 */
package app.customer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.state.Logger2;
import app.util.MiscUtils;
import app.util3.AppUtils;

public abstract class DocumentJsonParser {
    /**
     * Figure names read from each item's "totals" object when parseDetailItems is asked for sale
     * figures; the maps keep this order.
     */
    public static final List saleKeys = xa.l_2.R(new String[]{"saleQuantity", "saleAmount", "returnQuantity", "returnAmount", "outstandingQuantity", "outstandingAmount"});
    /**
     * Ordered balance field names. Passing them to readValuesByKeys yields a map in this same
     * order.
     */
    public static final List balanceKeys = xa.l_2.R(new String[]{"balance", "currentBalance", "paySum", "salesSum", "backSum", "adjustSum", "dueSum", "saleNum", "backNum", "otherSum", "terminatedNum", "terminatedMoney"});

    /**
     * Maps each key to the number MiscUtils.optionalNumber reads for it. LinkedHashMap keeps the
     * order of the keys list, and a duplicate key keeps its first position but holds the last
     * value read. The initial capacity is never below 16.
     */
    public static final LinkedHashMap readValuesByKeys(JSONObject jsonObject, List keys) throws JSONException {
        Amount amountOptionalNumber;
        int capacity = xa.x_2.L(xa.m_2.X(keys, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Object key = it.next();
            amountOptionalNumber = MiscUtils.optionalNumber((String) key, jsonObject);
            linkedHashMap.put(key, amountOptionalNumber);
        }
        return linkedHashMap;
    }

    public static final BusinessCustomer parseCustomer(JSONObject jsonObject) throws JSONException {
        // lastBuyDays may be absent, JSON null, an Integer or a Long. Any other type, such as a
        // double or a string, fails before other fields are read.
        Object objOpt = jsonObject.opt("lastBuyDays");

        if (objOpt != null && objOpt != JSONObject.NULL && !(objOpt instanceof Integer) && !(objOpt instanceof Long)) {
            Logger2.fail("Failed requirement.");
            return null;
        }

        // customerId must be a decimal integer string and name is required. mobile, address, shop,
        // type and created date are optional strings.
        String integerString = getIntegerString("customerId", jsonObject);
        String string = getString("name", jsonObject);

        if (string == null) {
            Logger2.fail("Required value was null.");
            return null;
        }

        String string2 = getString("mobile", jsonObject);
        String string3 = getString("address", jsonObject);
        String string4 = getString("shopName", jsonObject);
        String string5 = getString("customerType", jsonObject);
        String string6 = getString("createdDate", jsonObject);
        // Only a number reaches the range check. When the value is absent or null, lastBuyDays
        // stays null.
        Number number = objOpt instanceof Number ? (Number) objOpt : null;
        Long lN3;

        if (number != null) {
            // The long value is checked whole: 4294967295 passes, while -1 and 4294967296 fail.
            long jLongValue = number.longValue();

            // Must fit into an unsigned 32-bit range.
            if (0 <= jLongValue && jLongValue < 0x100000000L) {
                lN3 = Long.valueOf(jLongValue);
            } else {
                Logger2.fail("Failed requirement.");
                return null;
            }
        } else {
            lN3 = null;
        }

        return new BusinessCustomer(integerString, string, string2, string3, string4, string5, string6, lN3, getString("lastPaidDate", jsonObject), MiscUtils.optionalNumber("lastBalance", jsonObject));
    }

    /**
     * Parses every item as a customer and rejects the page if any customer id repeats. Then
     * pageNo, total and hasMore are read from the top level; hasMore goes through org.json
     * getBoolean, so it must be present.
     */
    public static final BusinessCustomerPage parsePage(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("items");
        ArrayList list = toObjectList(jsonArray);
        ArrayList customers = new ArrayList(xa.m_2.X(list, 10));
        int size = list.size();
        for (int index = 0; index < size; index++) {
            customers.add(parseCustomer((JSONObject) list.get(index)));
        }
        // Collects the ids so they can be counted. For ids "1","2","1" the unique count is 2
        // against 3 customers, so the page fails.
        ArrayList arrayList = new ArrayList(xa.m_2.X(customers, 10));
        Iterator it = customers.iterator();
        while (it.hasNext()) {
            arrayList.add(((BusinessCustomer) it.next()).id);
        }
        // Customer ids must be unique within a page.
        if (PluginUtils.countUnique(arrayList) == customers.size()) {
            int i = jsonObject.getInt("pageNo");
            long j = jsonObject.getLong("total");
            // pageNo must be at least 1, and total must lie between 0 and 10000 inclusive.
            if (i > 0 && 0 <= j && j < 10001) {
                return new BusinessCustomerPage(i, j, jsonObject.getBoolean("hasMore"), customers);
            }
            Logger2.fail("Failed requirement.");
            return null;
        }

        Logger2.fail("Failed requirement.");
        return null;
    }

    /**
     * Accepts only the SALES, ORDERING, FLOW and PAYMENTS types. ORDERING reads a "header" object
     * and its own key names (quantity, amount, orderId, orderDate, paidAmount, customerName). The
     * other three read "orderHeader" and the sale names (num, totalSmall, saleId, saleDate, paid,
     * compName).
     */
    public static final BusinessDocumentDetail parseDocument(OrderType orderType, JSONObject jsonObject) throws JSONException {
        Amount amountOptionalNumber;
        List payments;
        if (xa.i_2.Y(new OrderType[]{OrderType.SALES, OrderType.ORDERING, OrderType.FLOW, OrderType.PAYMENTS}).contains(orderType)) {
            boolean z = orderType == OrderType.ORDERING;
            // The header is optional. Without one, header amounts become Amount.EMPTY, header
            // strings become null, and the detail's last argument records false.
            JSONObject jSONObjectOptJSONObject = jsonObject.optJSONObject(z ? "header" : "orderHeader");
            JSONArray jsonArray = jsonObject.getJSONArray("lines");
            ArrayList objectList = toObjectList(jsonArray);
            ArrayList lines = new ArrayList(xa.m_2.X(objectList, 10));
            int size = objectList.size();
            int i2 = 0;

            // Lines are parsed in array order. One bad line aborts the whole document.
            while (i2 < size) {
                JSONObject jSONObject2 = (JSONObject) objectList.get(i2);
                i2++;
                JSONObject jSONObject3 = null;

                // Non-ordering lines carry their quantity and total in a "flat" object.
                if (!z) {
                    // getJSONObject runs before the displayMode check, so a line with no "flat"
                    // object throws JSONException rather than logging a failure.
                    jSONObject3 = jSONObject2.getJSONObject("flat");
                    if (!kb.i_2.a(jSONObject2.getString("displayMode"), "flat")) {
                        Logger2.fail("Failed requirement.");
                        return null;
                    }
                }
                String string = getString("styleId", jSONObject2);
                String string2 = getString("code", jSONObject2);
                String string3 = getString("name", jSONObject2);
                String string4 = getString("color", jSONObject2);
                String string5 = getString("size", jSONObject2);
                String str = z ? "quantity" : "num";
                // Quantity and total come from the flat object when there is one. Price,
                // delivered, outstanding, thumbnails and replenishment are read from the line
                // itself.
                JSONObject jSONObject4 = jSONObject3 != null ? jSONObject3 : jSONObject2;

                Amount amount = MiscUtils.optionalNumber(str, jSONObject4);
                Amount amount2 = MiscUtils.optionalNumber("price", jSONObject2);
                String str2 = z ? "amount" : "totalSmall";
                JSONObject jSONObject5 = jSONObject3 != null ? jSONObject3 : jSONObject2;
                Amount amount3 = MiscUtils.optionalNumber(str2, jSONObject5);
                Amount amount13 = MiscUtils.optionalNumber("delivered", jSONObject2);
                amountOptionalNumber = MiscUtils.optionalNumber("outstanding", jSONObject2);
                List stringListOrNull = getStringList("thumbnailUrls", jSONObject2);
                Boolean replenishment = getBoolean("replenishment", jSONObject2);

                lines.add(new BusinessDocumentLine(string, string2, string3, string4, string5, amount, amount2, amount3, amount13, amountOptionalNumber, stringListOrNull, replenishment));
            }

            // Ids, bill number, date, amount and quantity are read from the top level, not from
            // the header.
            String integerString = getIntegerString("customerId", jsonObject);
            String integerString2 = getIntegerString(z ? "orderId" : "saleId", jsonObject);
            String string6 = getString("billNo", jsonObject);
            String string7 = getString(z ? "orderDate" : "saleDate", jsonObject);
            Amount amount4 = MiscUtils.optionalNumber("amount", jsonObject);
            Amount amount5 = MiscUtils.optionalNumber("quantity", jsonObject);
            Amount amount6 = jSONObjectOptJSONObject != null ? MiscUtils.optionalNumber(z ? "paidAmount" : "paid", jSONObjectOptJSONObject) : Amount.EMPTY;
            Amount amount7 = jSONObjectOptJSONObject != null ? MiscUtils.optionalNumber("balance", jSONObjectOptJSONObject) : Amount.EMPTY;
            String string8 = jSONObjectOptJSONObject != null ? getString(z ? "customerName" : "compName", jSONObjectOptJSONObject) : null;
            String string9 = jSONObjectOptJSONObject != null ? getString("shopName", jSONObjectOptJSONObject) : null;
            String string10 = jSONObjectOptJSONObject != null ? getString("staff", jSONObjectOptJSONObject) : null;
            String string11 = jSONObjectOptJSONObject != null ? getString("remark", jSONObjectOptJSONObject) : null;
            List stringList = jSONObjectOptJSONObject != null ? getStringList("logistics", jSONObjectOptJSONObject) : null;
            // A missing header or logistics array falls back to xa.t_2.a, so the detail gets no
            // null list here.
            if (stringList == null) {
                stringList = xa.t_2.a;
            }
            // optBoolean gives false when ticketPreviewAvailable is absent.
            boolean zOptBoolean = jsonObject.optBoolean("ticketPreviewAvailable");
            String string12 = jSONObjectOptJSONObject != null ? getString("status", jSONObjectOptJSONObject) : null;
            String string13 = jSONObjectOptJSONObject != null ? getString("paymentDescription", jSONObjectOptJSONObject) : null;
            // amountOptionalNumber is reused. From here on it holds the header's delivered amount,
            // not the last line's.
            amountOptionalNumber = jSONObjectOptJSONObject != null ? MiscUtils.optionalNumber("delivered", jSONObjectOptJSONObject) : Amount.EMPTY;
            Amount amount14 = jSONObjectOptJSONObject != null ? MiscUtils.optionalNumber("outstanding", jSONObjectOptJSONObject) : Amount.EMPTY;
            // A missing header, a missing payments array or a failed parsePayments all end in the
            // same fallback list.
            if (jSONObjectOptJSONObject == null || (payments = parsePayments(jSONObjectOptJSONObject)) == null) {
                payments = xa.t_2.a;
            }
            return new BusinessDocumentDetail(integerString, integerString2, orderType, string6, string7, amount4, amount5, amount6, amount7, string8, string9, string10, string11, stringList, lines, zOptBoolean, string12, string13, amountOptionalNumber, amount14, payments, jSONObjectOptJSONObject != null);
        }

        Logger2.fail("Failed requirement.");
        return null;
    }

    /**
     * Rows come from a required "rows" array, capped by toObjectList. The report-level amount and
     * frequency are read beside it.
     */
    public static final BusinessGoodsReport parseRowSummary(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("rows");
        ArrayList list = toObjectList(jsonArray);
        ArrayList rows = new ArrayList(xa.m_2.X(list, 10));
        int size = list.size();
        for (int index = 0; index < size; index++) {
            rows.add(parseRow((JSONObject) list.get(index)));
        }
        return new BusinessGoodsReport(rows, MiscUtils.optionalNumber("amount", jsonObject), MiscUtils.optionalNumber("frequency", jsonObject));
    }

    /**
     * Every row field is optional. Photos go through getStringList, so a missing array gives its
     * fallback.
     */
    public static final BusinessGoodsRow parseRow(JSONObject jsonObject) throws JSONException {
        return new BusinessGoodsRow(getString("name", jsonObject), getString("code", jsonObject), MiscUtils.optionalNumber("quantity", jsonObject), MiscUtils.optionalNumber("amount", jsonObject), MiscUtils.optionalNumber("frequency", jsonObject), getString("lastDate", jsonObject), MiscUtils.optionalNumber("returnQuantity", jsonObject), MiscUtils.optionalNumber("returnAmount", jsonObject), getStringList("photos", jsonObject));
    }

    // Reads a required non-negative decimal integer (at most 19 digits) as a string.
    public static final String getIntegerString(String str, JSONObject jsonObject) {
        String string = getString(str, jsonObject);
        String message;
        if (string != null) {
            // "0" and "123" pass, while "007", "-1" and any string of 20 digits fail.
            if (Utils.matchesRegex("(?:0|[1-9][0-9]{0,18})", string)) {
                return string;
            }
            message = "Failed requirement.";
        } else {
            message = "Required value was null.";
        }
        Logger2.fail(message);
        return null;
    }

    /**
     * Absent and JSON null both give null. A non-boolean, such as the string "true", fails and is
     * not converted.
     */
    public static final Boolean getBoolean(String str, JSONObject jsonObject) {
        Object objOpt = jsonObject.opt(str);
        if (objOpt == null || objOpt == JSONObject.NULL || (objOpt instanceof Boolean)) {
            return objOpt instanceof Boolean ? (Boolean) objOpt : null;
        }
        Logger2.fail("Failed requirement.");
        return null;
    }

    /**
     * A missing payments array gives xa.t_2.a. Each entry needs a method string, but its amount
     * may be absent. One entry with no method fails the whole list.
     */
    public static final List parsePayments(JSONObject jsonObject) throws JSONException {
        JSONArray jSONArrayOptJSONArray = jsonObject.optJSONArray("payments");
        ArrayList list = null;
        if (jSONArrayOptJSONArray != null) {
            ArrayList objectList = toObjectList(jSONArrayOptJSONArray);
            list = new ArrayList(xa.m_2.X(objectList, 10));
            int size = objectList.size();
            for (int i = 0; i < size; i++) {
                JSONObject jSONObject = (JSONObject) objectList.get(i);
                String string = getString("method", jSONObject);
                if (string == null) {
                    Logger2.fail("Required value was null.");
                    return null;
                }
                Amount amount = MiscUtils.optionalNumber("amount", jSONObject);
                list.add(new BusinessPaymentMethod(amount, string));
            }
        }
        if (list == null) {
            return xa.t_2.a;
        }
        return list;
    }

    // Converts an array of at most 10000 objects into a list.
    public static final ArrayList toObjectList(JSONArray jSONArray) throws JSONException {
        mb.a_2 intRangeCreateIntRange = AppUtils.createIntRange(0, jSONArray.length());
        // The cap is inclusive: 10000 elements pass, 10001 fail. Every element must be a
        // JSONObject, or getJSONObject throws JSONException.
        if (jSONArray.length() <= 10000) {
            ArrayList list = new ArrayList(xa.m_2.X(intRangeCreateIntRange, 10));
            mb.b_2 it = (mb.b_2) intRangeCreateIntRange.iterator();
            while (it.c) {
                list.add(jSONArray.getJSONObject(it.nextInt()));
            }
            return list;
        }

        Logger2.fail("Failed requirement.");
        return null;
    }

    /**
     * Payments are read from the same object as the other fields. printed goes through getBoolean,
     * so a non-boolean value fails.
     */
    public static final BusinessSaleCard parseShopRecord(JSONObject jsonObject) throws JSONException {
        return new BusinessSaleCard(getString("shop", jsonObject), getString("staff", jsonObject), getString("operatedAt", jsonObject), getString("remark", jsonObject), getBoolean("printed", jsonObject), parsePayments(jsonObject));
    }

    /**
     * The "shipment" key must exist. JSON null returns null without a failure, an object is
     * parsed, and a missing key or any other type fails.
     */
    public static final BusinessShipment parseShipment(JSONObject jsonObject) throws JSONException {
        Object objOpt = jsonObject.opt("shipment");
        if (!jsonObject.has("shipment") || (objOpt != JSONObject.NULL && !(objOpt instanceof JSONObject))) {
            Logger2.fail("Failed requirement.");
            return null;
        }

        if (objOpt == JSONObject.NULL) {
            return null;
        }

        JSONObject jSONObject = (JSONObject) objOpt;
        JSONArray jSONArray = jSONObject.getJSONArray("traces");
        // Up to 1000 traces are allowed. With 1001 the parse fails before any trace is read.
        if (jSONArray.length() > 1000) {
            Logger2.fail("Failed requirement.");
            return null;
        }

        // The tracking number is required and the carrier is optional. Each trace needs both
        // acceptTime and acceptStation, and one missing value fails the whole shipment.
        String string = getString("number", jSONObject);
        if (string != null) {
            String string2 = getString("carrier", jSONObject);
            mb.a_2 intRangeCreateIntRange = AppUtils.createIntRange(0, jSONArray.length());
            ArrayList traces = new ArrayList(xa.m_2.X(intRangeCreateIntRange, 10));
            mb.b_2 it = (mb.b_2) intRangeCreateIntRange.iterator();
            while (it.c) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(it.nextInt());
                String string3 = getString("acceptTime", jSONObject2);
                if (string3 == null) {
                    Logger2.fail("Required value was null.");
                    return null;
                }
                String string4 = getString("acceptStation", jSONObject2);
                if (string4 == null) {
                    Logger2.fail("Required value was null.");
                    return null;
                }
                traces.add(new wa.d_2(string3, string4));
            }
            return new BusinessShipment(string, string2, traces);
        }

        Logger2.fail("Required value was null.");
        return null;
    }

    /**
     * z picks the value set. true reads the six saleKeys from each item's required "totals"
     * object. false reads four stock figures straight from the item, and all of them must be
     * present. Every item needs color and size.
     */
    public static final BusinessSpecifications parseDetailItems(JSONObject jsonObject, boolean z) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("items");
        ArrayList list = toObjectList(jsonArray);
        ArrayList specifications = new ArrayList(xa.m_2.X(list, 10));
        int size = list.size();
        for (int index = 0; index < size; index++) {
            JSONObject jSONObject = (JSONObject) list.get(index);
            String string = getString("color", jSONObject);
            if (string == null) {
                Logger2.fail("Required value was null.");
                return null;
            }
            String string2 = getString("size", jSONObject);
            if (string2 == null) {
                Logger2.fail("Required value was null.");
                return null;
            }
            LinkedHashMap mapReadValuesByKeys;
            if (z) {
                mapReadValuesByKeys = readValuesByKeys(jSONObject.getJSONObject("totals"), saleKeys);
            } else {
                mapReadValuesByKeys = readValuesByKeys(jSONObject, xa.l_2.R(new String[]{"inventory", "available", "outstanding", "incoming"}));
                // Stock values are all required.
                Iterable iterable2 = (Iterable) mapReadValuesByKeys.values();
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    for (Amount amount : (Iterable<Amount>) iterable2) {
                        // An Amount with a null value fails the whole parse, not just this item.
                        if (amount.value == null) {
                            Logger2.fail("Failed requirement.");
                            return null;
                        }
                    }
                }
            }
            specifications.add(new BusinessSpecification(string, string2, mapReadValuesByKeys));
        }
        String integerString = getIntegerString("customerId", jsonObject);
        String integerString2 = getIntegerString("styleId", jsonObject);
        // Here a date window is required. parseDateRange itself returns null without a failure
        // when both ends are missing, so that case is reported here.
        BusinessDateWindow businessDateWindowParseDateRange = parseDateRange(jsonObject);
        if (businessDateWindowParseDateRange == null) {
            Logger2.fail("Required value was null.");
            return null;
        }

        return new BusinessSpecifications(integerString, integerString2, businessDateWindowParseDateRange, getString("shopId", jsonObject), specifications);
    }

    // Reads an optional string of at most 4096 characters without control characters other than CR, LF and tab.
    public static final String getString(String str, JSONObject jsonObject) {
        Object objOpt = jsonObject.opt(str);
        // Absent and JSON null give null without a failure. A number or any other non-string fails
        // and is not converted.
        if (objOpt != null && objOpt != JSONObject.NULL && !(objOpt instanceof String)) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        String str2 = objOpt instanceof String ? (String) objOpt : null;
        if (str2 == null) {
            return null;
        }

        // The length limit is inclusive: 4096 characters pass and 4097 fail. A NUL or ESC
        // character fails the string.
        if (str2.length() <= 4096) {
            boolean safe = true;
            for (int i = 0; i < str2.length(); i++) {
                char charAt = str2.charAt(i);
                if (Character.isISOControl(charAt) && !pb.h_2.h0("\r\n\t", charAt)) {
                    safe = false;
                    break;
                }
            }
            if (safe) {
                return str2;
            }
        }

        Logger2.fail("Failed requirement.");
        return null;
    }

    /**
     * A missing key, or one that is not an array, gives xa.t_2.a. Every element must be a string,
     * so a number or JSON null fails. At most 1000 entries are allowed, and elements skip
     * getString's length and character checks.
     */
    public static final List getStringList(String str, JSONObject jsonObject) throws JSONException {
        JSONArray jSONArrayOptJSONArray = jsonObject.optJSONArray(str);

        ArrayList list = null;
        if (jSONArrayOptJSONArray != null) {
            if (jSONArrayOptJSONArray.length() <= 1000) {
                mb.a_2 intRangeCreateIntRange = AppUtils.createIntRange(0, jSONArrayOptJSONArray.length());
                list = new ArrayList(xa.m_2.X(intRangeCreateIntRange, 10));
                mb.b_2 it = (mb.b_2) intRangeCreateIntRange.iterator();
                while (it.c) {
                    Object objOpt = jSONArrayOptJSONArray.get(it.nextInt());
                    String value = objOpt instanceof String ? (String) objOpt : null;

                    if (value == null) {
                        Logger2.fail("Required value was null.");
                        return null;
                    }
                    list.add(value);
                }
            } else {
                Logger2.fail("Failed requirement.");
                return null;
            }
        }

        if (list == null) {
            return xa.t_2.a;
        }
        return list;
    }

    public static final BusinessDateWindow parseDateRange(JSONObject jsonObject) {
        // "from" and "to" win over "startDate" and "endDate". Each end falls back on its own, so
        // "from" with "endDate" is accepted.
        String string = getString("from", jsonObject);
        if (string == null) {
            string = getString("startDate", jsonObject);
        }

        String string2 = getString("to", jsonObject);
        if (string2 == null) {
            string2 = getString("endDate", jsonObject);
        }

        // Both ends must be present or both absent.
        if ((string == null) == (string2 == null)) {
            // Both ends absent returns null without reporting a failure.
            if (string == null) {
                return null;
            }

            if (string2 != null) {
                return new BusinessDateWindow(string, string2);
            }

            Logger2.fail("Required value was null.");
            return null;
        }

        Logger2.fail("Failed requirement.");
        return null;
    }
}
